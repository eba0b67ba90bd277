// Stand-in for a minified type of the compiled code: a function object over an animatable, picked by a kind.
package unnamed;

public final class y3 {
    public final uf animatable;
    public final Object continuation;
    public final int kind;

    public y3(uf animatable, Object continuation, int kind) {
        this.animatable = animatable;
        this.continuation = continuation;
        this.kind = kind;
    }
}
