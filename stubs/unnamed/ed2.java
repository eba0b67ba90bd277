// Stand-in for a minified type of the compiled code: an animation spec.
package unnamed;

public final class ed2 {
}
