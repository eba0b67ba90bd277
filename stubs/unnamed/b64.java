// Stand-in for a minified type of the compiled code: creates state holders.
package unnamed;

import androidx.compose.runtime.MutableState;

public final class b64 {
    public static MutableState B(Object value) {
        return new lp3(value);
    }
}
