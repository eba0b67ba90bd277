// Stand-in for a minified type of the compiled code: the composer seen by composable bodies.
package unnamed;

public interface vl0 {
}
