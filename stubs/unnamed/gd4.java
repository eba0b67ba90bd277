// Stand-in for a minified type of the compiled code: the row measure policy.
package unnamed;

public final class gd4 {
    public static qg0 a(Object arrangement, Object alignment, dx1 composer, int changed) {
        return new qg0();
    }
}
