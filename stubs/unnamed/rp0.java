// Stand-in for a minified type of the compiled code: a constraint controller.
package unnamed;

public interface rp0 {
    boolean c(xz5 spec);

    lo1 b(Object constraints);
}
