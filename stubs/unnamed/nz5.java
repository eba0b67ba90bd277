// Stand-in for a minified type of the compiled code: the float and dp converters.
package unnamed;

public final class nz5 {
    public static final tk5 h0 = new tk5();
    public static final tk5 j0 = new tk5();
}
