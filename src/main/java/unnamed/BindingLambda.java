/*
 * Wraps seven captured values as a two-argument function. On each call it forwards them to c35.b,
 * together with the first argument and the flags from a44.K.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BindingLambda
        implements Function2 {
    public final a73 owner;
    public final boolean enabled;
    public final boolean visible;
    public final z25 isPinned;
    public final xg2 onPinnedClick;
    public final ao4 pinnedDevices;
    /**
     * Read only inside invoke, where it seeds the flags handed to c35.b.
     */
    public final int changed;

    public BindingLambda(a73 owner, boolean enabled, boolean visible, z25 isPinned, xg2 onPinnedClick, ao4 pinnedDevices, int changed) {
        this.owner = owner;
        this.enabled = enabled;
        this.visible = visible;
        this.isPinned = isPinned;
        this.onPinnedClick = onPinnedClick;
        this.pinnedDevices = pinnedDevices;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument must be a vl0 or this cast throws ClassCastException; the second
        // argument is never read.
        vl0 composer = (vl0) object;
        // The lowest bit of changed is always set before a44.K gets it.
        int flags = a44.K(this.changed | 1);
        c35.b(this.owner, this.enabled, this.visible, this.isPinned, this.onPinnedClick, this.pinnedDevices, composer, flags);
        // The result is always Unit.INSTANCE, whatever c35.b did.
        return Unit.INSTANCE;
    }
}
