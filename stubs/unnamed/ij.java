// Stand-in for a minified type of the compiled code: a function object made of a kind and a callback.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ij {
    public final int kind;
    public final Function0 callback;

    public ij(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }
}
