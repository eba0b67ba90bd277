/*
 * When the dropdown is dismissed, sets the owner's m flag, records the time in uptime milliseconds
 * in o, then calls s(false).
 */
package unnamed;

import android.os.SystemClock;
import android.widget.AutoCompleteTextView;

public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final ja1 owner;

    public DropdownDismissListener(final ja1 owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        owner.m = true;
        owner.o = SystemClock.uptimeMillis();
        owner.s(false);
    }
}
