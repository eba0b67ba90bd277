// Stand-in for a minified type of the compiled code: a line-to path command.
package unnamed;

public final class fq3 {
    public final float a;
    public final float b;

    public fq3(float a, float b) {
        this.a = a;
        this.b = b;
    }
}
