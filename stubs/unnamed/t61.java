// Stand-in for a minified type of the compiled code: a dp value.
package unnamed;

public final class t61 {
    public final float a;

    public t61(float value) {
        this.a = value;
    }

    public static boolean b(float first, float second) {
        return Float.compare(first, second) == 0;
    }
}
