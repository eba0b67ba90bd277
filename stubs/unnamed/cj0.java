// Stand-in for a minified type of the compiled code: a composable lambda that calls through to
// its body.
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class cj0 implements Function2, Function3 {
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
        return ((Function2) body).invoke(composer, changed);
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        return ((Function3) body).invoke(scope, composer, changed);
    }
}
