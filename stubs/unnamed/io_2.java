// Stand-in for a minified type of the compiled code: array helpers.
package unnamed;

import java.util.Arrays;

public final class io_2 {
    public static byte[] X(byte[] source, int from, int to) {
        return Arrays.copyOfRange(source, from, to);
    }
}
