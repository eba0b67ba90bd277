// Stand-in for a minified type of the compiled code: a horizontal path command.
package unnamed;

public final class dq3 {
    public final float a;

    public dq3(float a) {
        this.a = a;
    }
}
