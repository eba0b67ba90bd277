// Stand-in for a minified type of the compiled code: the block that collects interactions from a source; plain, it does nothing.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class yz implements Function2 {
    public yz(h93 source, iu4 interactions, Object continuation, int arity) {
    }

    @Override
    public Object invoke(Object first, Object second) {
        return Unit.INSTANCE;
    }
}
