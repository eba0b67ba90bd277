// Stand-in for a minified type of the compiled code: the one unit value.
package unnamed;

public final class an5 {
    public static final an5 a = new an5();

    private an5() {
    }
}
