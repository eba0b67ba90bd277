// Stand-in for a minified type of the compiled code: a rounded corner shape.
package unnamed;

public final class yc4 {
    public final float radius;

    private yc4(float radius) {
        this.radius = radius;
    }

    public static yc4 a(float radius) {
        return new yc4(radius);
    }
}
