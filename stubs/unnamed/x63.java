// Stand-in for a minified type of the compiled code: the empty modifier.
package unnamed;

public final class x63 implements a73 {
    public static final x63 a = new x63();
}
