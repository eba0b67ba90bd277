// Stand-in for a minified type of the compiled code: modifier materialization.
package unnamed;

public final class tl0 {
    public static a73 J(dx1 composer, a73 modifier) {
        return modifier;
    }
}
