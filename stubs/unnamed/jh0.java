// Stand-in for a minified type of the compiled code: the "nothing remembered" marker.
package unnamed;

public final class jh0 {
}
