// Stand-in for a minified type of the compiled code: effect helpers.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class l33 {
    // A plain LaunchedEffect: runs nothing.
    public static void d(dx1 composer, Function2 block, Object key) {
    }
}
