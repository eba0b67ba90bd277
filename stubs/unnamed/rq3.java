// Stand-in for a minified type of the compiled code: a spacing path command.
package unnamed;

public final class rq3 {
    public final float a;

    public rq3(float a) {
        this.a = a;
    }
}
