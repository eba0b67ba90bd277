// Stand-in for a minified type of the compiled code: an angle path command.
package unnamed;

public final class sq3 {
    public final float a;

    public sq3(float a) {
        this.a = a;
    }
}
