// Stand-in for a minified type of the compiled code: flow helpers.
package unnamed;

public final class n9 {
    public static lo1 e(Object source) {
        return new lo1();
    }
}
