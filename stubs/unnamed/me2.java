// Stand-in for a minified type of the compiled code: a pair of configuration values.
package unnamed;

public final class me2 {
    public Object Y;
    public Object Z;
}
