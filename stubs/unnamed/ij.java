// Stand-in for a minified type of the compiled code: a function object made of a kind and a callback.
package unnamed;

public final class ij {
    public final int kind;
    public final lv1 callback;

    public ij(int kind, lv1 callback) {
        this.kind = kind;
        this.callback = callback;
    }
}
