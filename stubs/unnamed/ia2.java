// Stand-in for a minified type of the compiled code: an image plane.
package unnamed;

public interface ia2 {
}
