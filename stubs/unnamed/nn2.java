// Stand-in for a minified type of the compiled code: the layout node constructor.
package unnamed;

public final class nn2 {
    public static final Object P0 = "LayoutNode";
}
