// Stand-in for a minified type of the compiled code: a font weight.
package unnamed;

public final class ms1 {
    public static final ms1 b0 = new ms1(500);
    public static final ms1 c0 = new ms1(600);
    public final int weight;

    public ms1(int weight) {
        this.weight = weight;
    }
}
