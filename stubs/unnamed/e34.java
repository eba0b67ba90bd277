// Stand-in for a minified type of the compiled code: layout node updates; plain, nothing is set.
package unnamed;

public final class e34 {
    public static void I(dx1 composer, Object setter, Object value) {
    }

    public static void H(dx1 composer) {
    }
}
