// Stand-in for a minified type of the compiled code: a reader over a source, by variant.
package unnamed;

public final class i22 implements qv4 {
    public final int a;
    public final Object b;

    public i22(int variant, Object source) {
        this.a = variant;
        this.b = source;
    }
}
