// Stand-in for a minified type of the compiled code: a modifier.
package unnamed;

public interface a73 {
}
