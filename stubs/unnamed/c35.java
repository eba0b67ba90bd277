// Stand-in for a minified type of the compiled code: the switch composables; plain, they emit nothing.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class c35 {
    public static void a(boolean checked, Function1 onCheckedChange, Object modifier, boolean enabled, z25 colors,
                         vl0 composer, int changed, int defaults) {
    }

    public static void b(a73 modifier, boolean enabled, boolean visible, z25 colors, xg2 onClick, ao4 devices,
                         vl0 composer, int changed) {
    }
}
