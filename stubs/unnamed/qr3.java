// Stand-in for a minified type of the compiled code: the composition locals map of a node.
package unnamed;

public final class qr3 {
}
