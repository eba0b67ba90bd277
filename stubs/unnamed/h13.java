// Stand-in for a minified type of the compiled code: the anchors of a draggable sheet, keyed by sheet value.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class h13 {
    public final Map a = new HashMap();
}
