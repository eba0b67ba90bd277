/*
 * Keeps the first Activity among the items km4.O yields for the given context, or null when none
 * of them is an Activity. a() makes a4 destinations bound to this navigator, c() always throws,
 * and f() finishes the stored activity when there is one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;

@ie3(value="activity")
public class HostActivityNavigator
extends je3 {
    public final Activity activity;

    public HostActivityNavigator(Context context) {
        Iterator iterator = km4.O(context, new g1(3)).iterator();
        Object object;
        // Walk the context chain until an Activity is found.
        do {
            if (!iterator.hasNext()) {
                object = null;
                break;
            }
            object = iterator.next();
        } while (!(object instanceof Activity));
        this.activity = (Activity)object;
    }

    @Override
    public final zb3 a() {
        return new a4(this);
    }

    @Override
    public final zb3 c(zb3 destination) {
        zb3 activityDestination = (a4) destination;
        // The message names the destination's Y.a, as in "Destination X does not have an Intent
        // set."; an argument that is not an a4 fails earlier, at the cast.
        String message = nu.g(new StringBuilder("Destination "), activityDestination.Y.a, " does not have an Intent set.");
        throw new IllegalStateException(message);
    }

    @Override
    public final boolean f() {
        Activity hostActivity = this.activity;
        if (hostActivity != null) {
            hostActivity.finish();
            return true;
        }
        return false;
    }
}
