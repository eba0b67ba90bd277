// Stand-in for a minified type of the compiled code: a comparator; variant 11 orders range entries by lower bound.
package unnamed;

import java.util.Comparator;
import java.util.Map;

public final class fd implements Comparator {
    public final int a;

    public fd(int variant) {
        this.a = variant;
    }

    // Orders Map.Entry objects by the lower bound of their h24 key; no lower bound comes first.
    @Override
    public int compare(Object first, Object second) {
        Comparable left = ((h24) ((Map.Entry) first).getKey()).a;
        Comparable right = ((h24) ((Map.Entry) second).getKey()).a;
        if (left == null || right == null) {
            return left == null ? (right == null ? 0 : -1) : 1;
        }
        return left.compareTo(right);
    }
}
