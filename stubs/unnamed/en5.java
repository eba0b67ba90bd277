// Stand-in for a minified type of the compiled code: a range map (keys a, values b).
package unnamed;

import java.util.List;

public final class en5 {
    public final List a;
    public final List b;

    public en5(List keys, List values) {
        this.a = keys;
        this.b = values;
    }
}
