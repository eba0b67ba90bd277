// Stand-in for a minified type of the compiled code: a move-to path command.
package unnamed;

public final class eq3 {
    public final float a;
    public final float b;

    public eq3(float a, float b) {
        this.a = a;
        this.b = b;
    }
}
