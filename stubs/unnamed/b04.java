// Stand-in for a minified type of the compiled code: a null check failure with the given message.
package unnamed;

public final class b04 {
    public static void h(String message) {
        throw new NullPointerException(message);
    }
}
