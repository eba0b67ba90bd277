// Stand-in for a minified type of the compiled code: holds the "nothing remembered" marker.
package unnamed;

public final class ul0 {
    public static final jh0 a = new jh0();
}
