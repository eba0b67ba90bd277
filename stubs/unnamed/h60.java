// Stand-in for a minified type of the compiled code: a camera pipe.
package unnamed;

public final class h60 {
}
