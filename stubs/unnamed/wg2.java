// Stand-in for a minified type of the compiled code: an interaction.
package unnamed;

public interface wg2 {
}
