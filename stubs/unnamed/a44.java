// Stand-in for a minified type of the compiled code: updates changed flags.
package unnamed;

public final class a44 {
    public static int K(int flags) {
        return flags;
    }
}
