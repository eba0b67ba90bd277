// Stand-in for a minified type of the compiled code: the clickable modifier; plain, it keeps the
// modifier.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ph2 {
    public static a73 i(a73 modifier, boolean enabled, Object label, Function0 onClick, int defaults) {
        return modifier;
    }
}
