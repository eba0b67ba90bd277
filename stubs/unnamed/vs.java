// Stand-in for a minified type of the compiled code: a tracker based constraint controller.
package unnamed;

public abstract class vs implements rp0 {
    // A spec is matched when it has constraints (j non-null).
    @Override
    public boolean c(xz5 spec) {
        return spec.j != null;
    }

    @Override
    public lo1 b(Object constraints) {
        return new lo1();
    }
}
