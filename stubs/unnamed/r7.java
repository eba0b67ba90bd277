// Stand-in for a minified type of the compiled code: starting a foreground service.
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class r7 {
    public static void K(Context context, Intent intent) {
    }
}
