// Stand-in for a minified type of the compiled code: a composable body of three arguments,
// numbered by kind.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class j2 implements Function3 {
    public final int kind;

    public j2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        return Unit.INSTANCE;
    }
}
