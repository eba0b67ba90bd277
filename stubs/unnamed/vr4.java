// Stand-in for a minified type of the compiled code: size modifiers; plain, they keep the modifier.
package unnamed;

public final class vr4 {
    public static a73 d(a73 modifier, float fraction) {
        return modifier;
    }

    public static a73 i(a73 modifier, float size) {
        return modifier;
    }
}
