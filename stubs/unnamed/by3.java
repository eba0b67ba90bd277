// Stand-in for a minified type of the compiled code: holds a shared singleton value.
package unnamed;

public final class by3 {
    public static final Object b = new by3();

    private by3() {
    }
}
