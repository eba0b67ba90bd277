// Stand-in for a minified type of the compiled code: remembered composable lambdas and the Image
// composable (plain, it emits nothing).
package unnamed;

public final class dj0 {
    public static cj0 J(int key, Object body, vl0 composer) {
        return new cj0(body, true, key);
    }

    public static void b(Object bitmap, String description, a73 modifier, vl0 composer, int changed, int defaults) {
    }
}
