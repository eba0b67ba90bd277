// Stand-in for a minified type of the compiled code: a slot of a bottom sheet's content.
package unnamed;

public final class bw4 {
}
