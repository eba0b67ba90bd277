// Stand-in for a minified type of the compiled code: an argument check failure with a message in four parts.
package unnamed;

public final class kr0 {
    public static void l(String first, Object second, String third, Object fourth) {
        throw new IllegalArgumentException(first + second + third + fourth);
    }
}
