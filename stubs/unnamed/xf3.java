// Stand-in for a minified type of the compiled code: a network request constraint controller.
package unnamed;

import android.net.ConnectivityManager;

public final class xf3 implements rp0 {
    public final ConnectivityManager a;

    public xf3(ConnectivityManager manager) {
        this.a = manager;
    }

    // A spec is matched when it has constraints (j non-null).
    @Override
    public boolean c(xz5 spec) {
        return spec.j != null;
    }

    @Override
    public lo1 b(Object constraints) {
        return new lo1();
    }
}
