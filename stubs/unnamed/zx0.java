// Stand-in for a minified type of the compiled code: the clip modifier; plain, it keeps the modifier.
package unnamed;

public final class zx0 {
    public static a73 C(a73 modifier, Object shape) {
        return modifier;
    }
}
