// Stand-in for a minified type of the compiled code: a curve path command.
package unnamed;

public final class aq3 {
    public final float a;
    public final float b;
    public final float c;
    public final boolean d;
    public final boolean e;
    public final float f;
    public final float g;

    public aq3(float a, float b, float c, boolean d, boolean e, float f, float g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
