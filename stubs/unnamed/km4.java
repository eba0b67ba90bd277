// Stand-in for a minified type of the compiled code: sequence helpers.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

public final class km4 {
    // generateSequence: yields seed, then next.invoke(previous) until it returns null. Lazy.
    public static Iterable O(Object seed, Function1 next) {
        return () -> new Iterator() {
            private Object current = seed;

            @Override
            public boolean hasNext() {
                return current != null;
            }

            @Override
            public Object next() {
                if (current == null) {
                    throw new NoSuchElementException();
                }
                Object result = current;
                current = next.invoke(result);
                return result;
            }
        };
    }
}
