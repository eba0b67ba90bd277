// Stand-in for a minified type of the compiled code: precondition failures with the given message.
package unnamed;

public final class fv {
    public static void f(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void j(String message) {
        throw new IllegalStateException(message);
    }
}
