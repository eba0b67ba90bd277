// Stand-in for a minified type of the compiled code: wake lock creation.
package unnamed;

import android.content.Context;
import android.os.PowerManager;

public final class rv5 {
    public static PowerManager.WakeLock a(Context context) {
        return null;
    }
}
