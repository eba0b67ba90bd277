// Stand-in for a minified type of the compiled code: a camera pipe factory holding its backend.
package unnamed;

public final class y40 {
    public me2 a;
}
