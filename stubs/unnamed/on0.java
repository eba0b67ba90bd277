// Stand-in for a minified type of the compiled code: sets a node's composite key hash; plain.
package unnamed;

public final class on0 {
    public static void j(int keyHash, dx1 composer, Object setter, dx1 same) {
    }
}
