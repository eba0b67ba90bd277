// Stand-in for a minified type of the compiled code: the camera pipe factory.
package unnamed;

public final class j60 {
    public static h60 a(d60 config) {
        return null;
    }
}
