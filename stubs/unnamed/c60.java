// Stand-in for a minified type of the compiled code: the options a camera pipe is built with.
package unnamed;

public final class c60 {
    public c60(x50 backendConfig, me2 backendExtra, ua1 interopConfig) {
    }
}
