// Stand-in for a minified type of the compiled code: a receiver of a callback with two further arguments.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class i41 {
    public void e(Function0 callback, h41 second, wm2 third) {
    }
}
