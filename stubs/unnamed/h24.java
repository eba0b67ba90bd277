// Stand-in for a minified type of the compiled code: a range; a null bound is unbounded.
package unnamed;

// Lower bound a is inclusive when c is true, else exclusive; upper bound b is always exclusive.
public final class h24 {
    public final Comparable a;
    public final Comparable b;
    public final boolean c;

    public h24(Comparable lower, Comparable upper, boolean lowerClosed) {
        this.a = lower;
        this.b = upper;
        this.c = lowerClosed;
    }

    public boolean c() {
        return a != null;
    }

    public boolean d() {
        return b != null;
    }

    // True when the ranges overlap or touch (each lower bound <= the other's upper bound).
    public boolean e(h24 other) {
        return (a == null || other.b == null || a.compareTo(other.b) <= 0)
                && (other.a == null || b == null || other.a.compareTo(b) <= 0);
    }

    // Empty when lower >= upper, since the upper bound is exclusive.
    public boolean f() {
        return a != null && b != null && a.compareTo(b) >= 0;
    }

    @Override
    public String toString() {
        return (a == null ? "(-inf" : (c ? "[" : "(") + a) + ".." + (b == null ? "+inf" : b) + ")";
    }
}
