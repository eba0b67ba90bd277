// Stand-in for a minified type of the compiled code: the Text composable; plain, it emits nothing.
package unnamed;

public final class ua5 {
    public static void b(String text, a73 modifier, long color, long fontSize, ms1 fontWeight, Object fontFamily,
                         long letterSpacing, Object decoration, long lineHeight, int overflow, boolean softWrap,
                         int maxLines, int minLines, xb5 style, vl0 composer, int changed, int changed1, int defaults) {
    }
}
