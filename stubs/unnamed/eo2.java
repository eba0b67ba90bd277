// Stand-in for a minified type of the compiled code: a weight modifier.
package unnamed;

public final class eo2 implements a73 {
    public final float weight;
    public final boolean fill;

    public eo2(float weight, boolean fill) {
        this.weight = weight;
        this.fill = fill;
    }
}
