// Stand-in for a minified type of the compiled code: foreground service intents.
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class p35 {
    public static String g0;

    public static Intent c(Context context, jz5 id, ts1 foregroundInfo) {
        return null;
    }
}
