// Stand-in for a minified type of the compiled code: a work processor.
package unnamed;

import android.content.Context;
import android.os.PowerManager;
import java.util.HashMap;
import java.util.Map;

public final class ky3 {
    public static String l;

    public PowerManager.WakeLock a;
    public Context b;
    public final Map f = new HashMap();
    public final Map g = new HashMap();
    public final Object k = new Object();
}
