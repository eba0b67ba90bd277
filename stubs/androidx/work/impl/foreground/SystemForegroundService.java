// Stand-in for WorkManager's foreground service.
package androidx.work.impl.foreground;

import android.content.Intent;
import android.os.IBinder;

/**
 * Unlike WorkManager's class, this stub handles no start commands and shows no foreground
 * notification.
 */
public class SystemForegroundService extends android.app.Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
