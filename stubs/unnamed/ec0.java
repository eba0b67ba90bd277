// Stand-in for a minified type of the compiled code: the UTF-8 charset.
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ec0 {
    public static final Charset a = StandardCharsets.UTF_8;
}
