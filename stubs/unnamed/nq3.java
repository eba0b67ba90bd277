// Stand-in for a minified type of the compiled code: a relative line-to path command.
package unnamed;

public final class nq3 {
    public final float a;
    public final float b;

    public nq3(float a, float b) {
        this.a = a;
        this.b = b;
    }
}
