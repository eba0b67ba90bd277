// Stand-in for a minified type of the compiled code: a composable body of two arguments,
// numbered by kind.
package unnamed;

public final class cl4 implements bw1 {
    public final int kind;

    public cl4(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return an5.a;
    }
}
