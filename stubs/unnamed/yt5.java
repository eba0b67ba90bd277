// Stand-in for a minified type of the compiled code: the generational id of a work spec.
package unnamed;

public final class yt5 {
    public static jz5 a(xz5 workSpec) {
        return null;
    }
}
