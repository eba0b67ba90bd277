/*
 * Wraps one ArrayList whose contents depend on how the builder is used. It can hold per-line lists
 * of iv4 entries kept in column order by the edit callbacks a and b, or path commands appended by
 * the add methods. It can also hold (h24, value) entries that buildMap merges into an en5,
 * alternating header names and values for buildHeaders and removeHeader, or rp0 controllers
 * queried by resolve. Methods cast elements without checking, so using one with another kind of
 * content throws ClassCastException. In a and b, a yb0's b is the line index and its c the column.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ListBackedBuilder implements rv4 {
    public final ArrayList segments;

    public ListBackedBuilder(ArrayList segments) {
        this.segments = segments;
    }

    /**
     * Only the initial capacity differs: variant 2 gives 32, 3 gives 9, 4 the ArrayList default,
     * and any other value 20, so variant 0 yields capacity 20.
     */
    public ListBackedBuilder(int variant) {
        this.segments = variant != 2 ? (variant != 3 ? (variant != 4 ? new ArrayList(20) : new ArrayList()) : new ArrayList(9)) : new ArrayList(32);
    }

    /**
     * Collects controllers: ou wrappers with codes 0, 1 and 4 over trackers b, c and e, then
     * network controllers that depend on the API level.
     */
    public ListBackedBuilder(yh5 trackers) {
        String tag = bz5.a;
        eq0 firstTracker = trackers.b;
        bg3 networkTracker = trackers.d;
        ou firstController = new ou(firstTracker, 0);
        pu secondTracker = trackers.c;
        ou secondController = new ou(secondTracker, 1);
        eq0 thirdTracker = trackers.e;
        ArrayList controllers = tf0.H(new rp0[]{firstController, secondController, new ou(thirdTracker, 4)});
        // From API 28 a single xf3 over the system ConnectivityManager replaces the four
        // controllers built on trackers.d; on older releases trackers.d must be non-null or
        // requireNonNull throws NullPointerException.
        if (Build.VERSION.SDK_INT >= 28) {
            ConnectivityManager manager = (ConnectivityManager) trackers.a.getSystemService("connectivity");
            controllers.add(new xf3(manager));
        } else {
            controllers.addAll(tf0.F(new vs[]{new ou(Objects.requireNonNull(networkTracker), 2), new ou(networkTracker, 3), new lf3(networkTracker), new kf3(networkTracker)}));
        }
        this.segments = controllers;
    }

    @Override
    public void a(yb0 start, yb0 end) {
        int startLine = start.b;
        int endLine = end.b;
        int startColumn = start.c;
        int endColumn = end.c;
        int index = 0;
        ArrayList lines = this.segments;
        // Single-line case: nothing changes when there are no lines or when bf2.d finds no entry
        // for startColumn.
        if (startLine == endLine) {
            if (!lines.isEmpty()) {
                List line = (List) lines.get(startLine);
                int first = bf2.d(line, 0, startColumn);
                if (first != -1) {
                    int last = bf2.d(line, first, endColumn);
                    // When bf2.d finds no entry for endColumn, every entry from first to the end
                    // of the line is dropped.
                    int count = (last == -1 ? line.size() : last) - first;
                    for (int removed = 0; removed < count; removed++) {
                        ((iv4) line.remove(first)).e();
                    }
                    // Entries after the cut shift left by its width, so deleting columns 3 to 7
                    // moves an entry at 10 to 6.
                    int length = endColumn - startColumn;
                    for (; first < line.size(); first++) {
                        ((iv4) line.get(first)).a += -length;
                    }
                    // Guarantees an entry at column 0, inserting iv4.d(0, 5L) when the line is now
                    // empty or starts later.
                    if (line.isEmpty() || ((iv4) line.get(0)).a != 0) {
                        line.add(0, iv4.d(0, 5L));
                    }
                    // Drop entries that no longer start after their predecessor.
                    while (true) {
                        // After a removal, index-- followed by index++ re-checks the same slot;
                        // columns 0, 4, 4 become 0, 4, and the later of the equal entries is the
                        // one kept.
                        int next = index + 1;
                        if (next >= line.size()) {
                            return;
                        }
                        if (((iv4) line.get(index)).a >= ((iv4) line.get(next)).a) {
                            ((iv4) line.remove(index)).e();
                            index--;
                        }
                        index++;
                    }
                }
            }
            return;
        }
        // Multi-line case: the endLine - startLine - 1 lines strictly between are removed first.
        // On each of their entries e() is called in order, stopping at the first that returns
        // false.
        for (int remaining = endLine - startLine - 1; remaining > 0; remaining--) {
            Iterator iterator = ((Collection) lines.remove(startLine + 1)).iterator();
            while (iterator.hasNext() && ((iv4) iterator.next()).e()) {
            }
        }
        List line = (List) lines.get(startLine);
        // Start-line entries at or after startColumn are dropped, except index 0, which this loop
        // never removes.
        for (int i = line.size() - 1; i > 0 && ((iv4) line.get(i)).a >= startColumn; i--) {
            ((iv4) line.remove(i)).e();
        }
        // The old end line now sits right after the start line. Its columns shift by startColumn -
        // endColumn, so with startColumn 5 and endColumn 2 an entry at 8 moves to 11.
        List joined = (List) lines.remove(startLine + 1);
        for (int i = 0; i < joined.size(); i++) {
            ((iv4) joined.get(i)).a += startColumn - endColumn;
        }
        // Of the leading entries at or before startColumn only the last survives, and it is
        // clamped to startColumn so it begins where the joined text starts.
        while (joined.size() > 1 && ((iv4) joined.get(0)).a <= startColumn && ((iv4) joined.get(1)).a <= startColumn) {
            ((iv4) joined.remove(0)).e();
        }
        if (((iv4) joined.get(0)).a <= startColumn) {
            ((iv4) joined.get(0)).a = startColumn;
        }
        line.addAll(joined);
    }

    @Override
    public void b(yb0 start, yb0 end) {
        int startLine = start.b;
        int endLine = end.b;
        int startColumn = start.c;
        int endColumn = end.c;
        ArrayList lines = this.segments;
        if (startLine == endLine) {
            if (!lines.isEmpty()) {
                List line = (List) lines.get(startLine);
                int first = bf2.d(line, 0, startColumn);
                if (first != -1) {
                    // Entries from first onward move right by the inserted width, so inserting 4
                    // columns moves an entry at 6 to 10.
                    int length = endColumn - startColumn;
                    for (int i = first; i < line.size(); i++) {
                        ((iv4) line.get(i)).a += length;
                    }
                    // When the shift also moved the head, the line lacks a column-0 entry. A head
                    // now at 5 with a non-null b(3) is moved back to 0; otherwise iv4.d(0, 5L) is
                    // inserted in front.
                    if (first == 0) {
                        iv4 head = (iv4) line.get(0);
                        if (head.a == 5 && head.b(3) != null) {
                            head.a = 0;
                            return;
                        }
                        line.add(0, iv4.d(0, 5L));
                        return;
                    }
                }
            }
        } else {
            List line = (List) lines.get(startLine);
            int split = bf2.d(line, 0, startColumn);
            if (split == -1) {
                split = line.size() - 1;
            }
            // split is moved back one place when its entry starts after startColumn; a result of
            // -1 makes a fresh iv4.d(0, 5L) the template.
            if (((iv4) line.get(split)).a > startColumn) --split;
            iv4 template = split >= 0 && split < line.size() ? (iv4) line.get(split) : iv4.d(0, 5L);
            // Each new line goes in at startLine + 1 and starts with a column-0 copy of the
            // template, so after the loop indices startLine + 1 through endLine are all new lines.
            for (int i = 0; i < endLine - startLine; i++) {
                ArrayList newLine = new ArrayList();
                iv4 copy = template.a();
                copy.a = 0;
                newLine.add(copy);
                lines.add(startLine + 1, newLine);
            }
            List lastLine = (List) lines.get(endLine);
            for (int i = split; i < line.size(); i++) {
                iv4 moved = (iv4) line.get(i);
                iv4 copy = moved.a();
                // Columns are rebased onto the last new line: with startColumn 10 and endColumn 3,
                // an entry at 12 becomes 5, 8 becomes 1, and 2 becomes 0 through the clamp.
                copy.a = Math.max(0, moved.a - startColumn + endColumn);
                lastLine.add(copy);
            }
            // The originals after split are removed with e() called on each; the entry at split
            // stays on the start line as well as being copied.
            while (split + 1 < line.size()) {
                ((iv4) line.remove(line.size() - 1)).e();
            }
            // When a moved entry also lands at column 0, the template copy in front of it is
            // dropped so that only one column-0 entry remains.
            if (lastLine.size() > 1 && ((iv4) lastLine.get(0)).a == 0 && ((iv4) lastLine.get(1)).a == 0) {
                ((iv4) lastLine.remove(0)).e();
            }
        }
    }

    /**
     * Each of these add methods appends one command object per call; here the third jq3 argument
     * is always 0.0f.
     */
    public void addArcTo(float horizontalRadius, float verticalRadius, boolean largeArc, boolean sweep, float x, float y) {
        jq3 command = new jq3(horizontalRadius, verticalRadius, 0.0f, largeArc, sweep, x, y);
        this.segments.add(command);
    }

    public void addAngle(float angle) {
        sq3 command = new sq3(angle);
        this.segments.add(command);
    }

    public void addClose() {
        // Appends the shared bq3.c instance, so repeated closes add the same object.
        bq3 command = bq3.c;
        this.segments.add(command);
    }

    public void addCubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        cq3 command = new cq3(x1, y1, x2, y2, x3, y3);
        this.segments.add(command);
    }

    public void addCurve(float horizontalRadius, float verticalRadius, float x, float y, boolean sweep) {
        // Builds an aq3 rather than a jq3, with 0.0f and false fixed for its third and fourth
        // arguments.
        aq3 command = new aq3(horizontalRadius, verticalRadius, 0.0f, false, sweep, x, y);
        this.segments.add(command);
    }

    public void addHorizontal(float x) {
        dq3 command = new dq3(x);
        this.segments.add(command);
    }

    public void addLineTo(float x, float y) {
        fq3 command = new fq3(x, y);
        this.segments.add(command);
    }

    public void addMoveTo(float x, float y) {
        eq3 command = new eq3(x, y);
        this.segments.add(command);
    }

    public void addOval(float left, float top, float right, float bottom) {
        nu.l(left, top, right, bottom, this.segments);
    }

    public void addRCubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        kq3 command = new kq3(x1, y1, x2, y2, x3, y3);
        this.segments.add(command);
    }

    public void addRLineTo(float dx, float dy) {
        nq3 command = new nq3(dx, dy);
        this.segments.add(command);
    }

    public void addRMoveTo(float dx, float dy) {
        p02.h(dx, dy, this.segments);
    }

    public void addRange(h24 range, Short value) {
        // Ranges for which f() is true are not added; fv.f receives the message instead.
        if (!range.f()) {
            dn5 entry = new dn5(range, value);
            this.segments.add(entry);
            return;
        }
        fv.f("Ranges cannot be empty");
    }

    public void addRect(float left, float top, float right, float bottom) {
        pq3 command = new pq3(left, top, right, bottom);
        this.segments.add(command);
    }

    public void addObject(Object object) {
        // Null is never added; b04.h is given the message instead.
        if (object != null) {
            this.segments.add(object);
            return;
        }
        b04.h("Set contributions cannot be null");
    }

    public void addSpacing(float spacing) {
        rq3 command = new rq3(spacing);
        this.segments.add(command);
    }

    public void addVertical(float y) {
        p02.i(y, this.segments);
    }

    public c42 buildHeaders() {
        // Every element must be a String or toArray throws ArrayStoreException; the array keeps
        // the list's name, value, name, value order.
        String[] namesAndValues = (String[]) this.segments.toArray(new String[0]);
        return new c42(namesAndValues);
    }

    public en5 buildMap() {
        // Sorting reorders this builder's own list in place, so later reads see the sorted order.
        fd comparator = new fd(11);
        ArrayList entries = this.segments;
        Collections.sort(entries, comparator);
        ArrayList keys = new ArrayList(entries.size());
        ArrayList values = new ArrayList(entries.size());
        for (int i = 0; i < entries.size(); i++) {
            h24 key = (h24) ((Map.Entry) entries.get(i)).getKey();
            // Only neighbours in sorted order are compared; two ranges separated by a third are
            // never checked against each other.
            if (i > 0) {
                h24 previous = (h24) ((Map.Entry) entries.get(i - 1)).getKey();
                if (key.e(previous)) {
                    Comparable upper = key.b;
                    Comparable lower = key.a;
                    h24 intersection;
                    if (!key.e(previous)) {
                        intersection = null;
                    } else {
                        // The tighter lower bound of the two ranges.
                        h24 lowerSource;
                        if (key.c() && previous.c()) {
                            Comparable previousLower = previous.a;
                            // Picks the greater lower bound. On equal bounds, key's c field
                            // decides: when it is true key is taken, otherwise previous.
                            lowerSource = (Objects.equals(lower, previousLower) ? key.c : lower.compareTo(previousLower) > 0) ? key : previous;
                        } else {
                            // When either range has no lower bound (c() false), key's bound is
                            // used if it has one, otherwise previous's.
                            lowerSource = !key.c() ? previous : key;
                        }
                        // The tighter upper bound of the two ranges.
                        h24 upperSource;
                        if (key.d() && previous.d()) {
                            Comparable previousUpper = previous.b;
                            // Picks the smaller upper bound; on a tie, previous's is used.
                            upperSource = (Objects.equals(upper, previousUpper) || upper.compareTo(previousUpper) >= 0) ? previous : key;
                        } else {
                            upperSource = !key.d() ? previous : key;
                        }
                        // The intersection takes its third field from the range that supplied the
                        // lower bound.
                        intersection = new h24(lowerSource.a, upperSource.b, lowerSource.c);
                    }
                    // Ranges count as overlapping only when the intersection passes the same f()
                    // check that addRange uses, so ranges whose intersection is empty are
                    // accepted. Otherwise kr0.l gets both ranges and null is returned with no map
                    // built.
                    if (!intersection.f()) {
                        kr0.l("Overlapping ranges: range ", previous, " overlaps with entry ", key);
                        return null;
                    }
                }
            }
            // keys and values stay index-aligned, in sorted order.
            keys.add(key);
            values.add(((Map.Entry) entries.get(i)).getValue());
        }
        return new en5(keys, values);
    }

    @Override
    public qv4 read() {
        return new i22(9, this);
    }

    public void removeHeader(String name) {
        // Names sit at even indices with their value right after them. A case-insensitive match
        // removes both, and i -= 2 cancels the step so the pair that moved into slot i is checked
        // too; with A,1,a,2, removing "a" leaves an empty list.
        int i = 0;
        while (true) {
            ArrayList namesAndValues = this.segments;
            if (i >= namesAndValues.size()) {
                return;
            }
            if (name.equalsIgnoreCase((String) namesAndValues.get(i))) {
                namesAndValues.remove(i);
                namesAndValues.remove(i);
                i -= 2;
            }
            i += 2;
        }
    }

    /**
     * Keeps only the controllers whose c(spec) is true, in list order, asks each for b(spec.j),
     * and combines the results through kq0(3, ...) and n9.e.
     */
    public lo1 resolve(xz5 spec) {
        ArrayList matching = new ArrayList();
        ArrayList controllers = this.segments;
        int size = controllers.size();
        int i = 0;
        while (i < size) {
            Object controller = controllers.get(i);
            i++;
            if (((rp0) controller).c(spec)) {
                matching.add(controller);
            }
        }
        ArrayList flows = new ArrayList(tf0.m(matching, 10));
        int matchingSize = matching.size();
        int j = 0;
        while (j < matchingSize) {
            Object controller = matching.get(j);
            j++;
            flows.add(((rp0) controller).b(spec.j));
        }
        lo1[] flowArray = (lo1[]) sf0.C0(flows).toArray(new lo1[0]);
        return n9.e(new kq0(3, flowArray));
    }
}
