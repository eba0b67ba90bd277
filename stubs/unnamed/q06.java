// Stand-in for a minified type of the compiled code: a work wrapper holding its work spec.
package unnamed;

public final class q06 {
    public xz5 a;
}
