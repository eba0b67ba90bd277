// Stand-in for a minified type of the compiled code: the constraint trackers.
package unnamed;

import android.content.Context;

public final class yh5 {
    public final Context a;
    public final eq0 b;
    public final pu c;
    public final bg3 d;
    public final eq0 e;

    public yh5(Context a, eq0 b, pu c, bg3 d, eq0 e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
