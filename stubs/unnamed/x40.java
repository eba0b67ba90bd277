// Stand-in for a minified type of the compiled code: a camera configuration.
package unnamed;

public final class x40 {
    public Object b;
    public Object f;
    public Object g;
}
