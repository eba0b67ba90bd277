// Stand-in for a minified type of the compiled code: standard arrangements.
package unnamed;

public final class qn {
    public static final Object f = "SpaceBetween";
}
