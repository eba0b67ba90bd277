// Stand-in for a minified type of the compiled code: the color scheme's composition local and
// lookup by key.
package unnamed;

public final class gg0 {
    public static final za1 a = new za1(new dg0());

    public static long e(Object key, dx1 composer) {
        return ((dg0) composer.j(a)).a;
    }
}
