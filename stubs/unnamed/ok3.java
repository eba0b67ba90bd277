// Stand-in for a minified type of the compiled code: the Card composable; plain, it emits nothing.
package unnamed;

public final class ok3 {
    public static void b(a73 modifier, yc4 shape, Object colors, Object elevation, Object border, Object content,
                         vl0 composer, int changed, int defaults) {
    }
}
