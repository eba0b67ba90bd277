/*
 * Keeps observer in observers from ON_START until ON_STOP and adds it at most once.
 */
package unnamed;

import java.util.List;

public final class StartStopObserver
implements et2 {
    public final boolean addOnCreate;
    public final List observers;
    public final jb3 observer;

    public StartStopObserver(boolean addOnCreate, List observers, jb3 observer) {
        this.addOnCreate = addOnCreate;
        this.observers = observers;
        this.observer = observer;
    }

    @Override
    public final void g(gt2 source, qs2 event) {
        // With addOnCreate set, any event adds the observer if it is absent, but on ON_STOP the
        // later removal still wins for that call.
        if (addOnCreate && !observers.contains(observer)) {
            observers.add(observer);
        }
        if (event == qs2.ON_START) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
        if (event == qs2.ON_STOP) {
            observers.remove(observer);
        }
    }
}
