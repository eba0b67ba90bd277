// Stand-in for a minified type of the compiled code: spaced-by arrangement.
package unnamed;

public final class on {
    public final float space;
    public final q7 alignment;

    public on(float space, q7 alignment) {
        this.space = space;
        this.alignment = alignment;
    }
}
