// Stand-in for a minified type of the compiled code: span list lookup.
package unnamed;

import java.util.List;

public final class bf2 {
    // Index of the first span at or after from whose column a is >= column, or -1 when every span
    // from there starts before column.
    public static int d(List spans, int from, int column) {
        for (int i = from; i < spans.size(); i++) {
            if (((iv4) spans.get(i)).a >= column) {
                return i;
            }
        }
        return -1;
    }
}
