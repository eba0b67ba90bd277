// Stand-in for a minified type of the compiled code: a logger.
package unnamed;

public final class ny2 {
    public static ny2 e() {
        return new ny2();
    }

    public void f(String tag, String message) {
    }
}
