// Stand-in for a minified type of the compiled code: a check whether logging is enabled for a tag.
package unnamed;

public final class id2 {
    public static boolean C(String tag) {
        return false;
    }
}
