// Stand-in for a minified type of the compiled code: string helpers.
package unnamed;

public final class dz4 {
    // The text without leading and trailing white space.
    public static CharSequence M0(String text) {
        return text.strip();
    }

    public static boolean r0(String text) {
        return text.isBlank();
    }
}
