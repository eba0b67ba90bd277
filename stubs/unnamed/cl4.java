// Stand-in for a minified type of the compiled code: a composable body of two arguments,
// numbered by kind.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class cl4 implements Function2 {
    public final int kind;

    public cl4(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return Unit.INSTANCE;
    }
}
