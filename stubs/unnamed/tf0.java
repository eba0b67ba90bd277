// Stand-in for a minified type of the compiled code: collection helpers.
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class tf0 {
    public static ArrayList H(Object[] items) {
        return new ArrayList(Arrays.asList(items));
    }

    public static List F(Object[] items) {
        return Arrays.asList(items);
    }

    // Size of a collection, else the default.
    public static int m(Iterable items, int fallback) {
        return items instanceof Collection ? ((Collection) items).size() : fallback;
    }
}
