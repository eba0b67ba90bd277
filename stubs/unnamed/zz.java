// Stand-in for a minified type of the compiled code: the block that animates to a target; plain, it does nothing.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class zz implements Function2 {
    public zz(uf animatable, float target, boolean enabled, IndicatorSpec spec, wg2 interaction,
              Object continuation, int arity) {
    }

    @Override
    public Object invoke(Object first, Object second) {
        return Unit.INSTANCE;
    }
}
