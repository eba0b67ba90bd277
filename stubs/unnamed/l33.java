// Stand-in for a minified type of the compiled code: effect helpers.
package unnamed;

public final class l33 {
    // A plain LaunchedEffect: runs nothing.
    public static void d(dx1 composer, bw1 block, Object key) {
    }
}
