// Stand-in for a minified type of the compiled code: color helpers and coroutine launch.
package unnamed;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class b33 {
    // A color given as ARGB bits.
    public static long h(long argb) {
        return argb;
    }

    // The first color drawn over the second; plain: keeps the top color.
    public static long o(long top, long bottom) {
        return top;
    }

    public static Launched K(CoroutineScope scope, Object context, Object start, Object block, int mask) {
        return new Launched();
    }

    // The launched job.
    public static final class Launched {
        public Object L(Object handler) {
            return Unit.INSTANCE;
        }
    }
}
