// Stand-in for a minified type of the compiled code: a layout scope.
package unnamed;

public interface id4 {
}
