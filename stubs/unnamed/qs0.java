// Stand-in for a minified type of the compiled code: the application context of a context.
package unnamed;

import android.content.Context;

public final class qs0 {
    public static Context a(Context context) {
        return context.getApplicationContext();
    }
}
