// Stand-in for a minified type of the compiled code: an argument of i41.e.
package unnamed;

public final class wm2 {
}
