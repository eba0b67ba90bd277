// Stand-in for a minified type of the compiled code: padding modifiers; plain, they keep the
// modifier.
package unnamed;

public final class x03 {
    public static a73 I(a73 modifier, float horizontal, float vertical) {
        return modifier;
    }

    public static a73 H(a73 modifier, float all) {
        return modifier;
    }
}
