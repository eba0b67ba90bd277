// Stand-in for a minified type of the compiled code: collection helpers.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class sf0 {
    // Last element, or null when empty.
    public static Object n0(List list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static List C0(Iterable items) {
        List result = new ArrayList();
        for (Object item : items) {
            result.add(item);
        }
        return result;
    }
}
