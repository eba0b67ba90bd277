// Stand-in for a minified type of the compiled code: the typography.
package unnamed;

public final class il5 {
    public final xb5 h = new xb5();
    public final xb5 l = new xb5();
}
