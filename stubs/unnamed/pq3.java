// Stand-in for a minified type of the compiled code: a rectangle path command.
package unnamed;

public final class pq3 {
    public final float a;
    public final float b;
    public final float c;
    public final float d;

    public pq3(float a, float b, float c, float d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
