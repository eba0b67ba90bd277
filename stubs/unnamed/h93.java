// Stand-in for a minified type of the compiled code: an interaction source.
package unnamed;

public interface h93 {
}
