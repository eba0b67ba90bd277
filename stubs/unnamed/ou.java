// Stand-in for a minified type of the compiled code: a constraint controller over a tracker, by variant.
package unnamed;

public final class ou extends vs {
    public final Object a;
    public final int b;

    public ou(Object tracker, int variant) {
        this.a = tracker;
        this.b = variant;
    }
}
