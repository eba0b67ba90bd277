// Stand-in for a minified type of the compiled code: a composable lambda that calls through to
// its body.
package unnamed;

public final class cj0 implements bw1, cw1 {
    public final Object body;
    public final boolean tracked;
    public final int key;

    public cj0(Object body, boolean tracked, int key) {
        this.body = body;
        this.tracked = tracked;
        this.key = key;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return ((bw1) body).invoke(composer, changed);
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        return ((cw1) body).invoke(scope, composer, changed);
    }
}
