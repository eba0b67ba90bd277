// Stand-in for a minified type of the compiled code: string concatenation.
package unnamed;

public final class StringUtils {
    public static String concat(String first, String second) {
        return first + second;
    }
}
