// Stand-in for a minified type of the compiled code: a function object chosen by kind; kind 3 gives a context wrapper's base context.
package unnamed;

import android.content.ContextWrapper;

import kotlin.jvm.functions.Function1;

public final class g1 implements Function1 {
    private final int kind;

    public g1(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 3) {
            return value instanceof ContextWrapper ? ((ContextWrapper) value).getBaseContext() : null;
        }
        throw new UnsupportedOperationException("g1 kind " + kind);
    }
}
