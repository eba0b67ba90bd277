// Stand-in for a minified type of the compiled code: foreground info: notification id, service type and notification.
package unnamed;

import android.app.Notification;

public final class ts1 {
    public int a;
    public int b;
    public Notification c;
}
