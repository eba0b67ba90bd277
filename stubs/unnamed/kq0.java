// Stand-in for a minified type of the compiled code: a combined flow source, by variant.
package unnamed;

public final class kq0 {
    public final int a;
    public final Object[] b;

    public kq0(int variant, Object[] items) {
        this.a = variant;
        this.b = items;
    }
}
