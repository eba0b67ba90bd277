// Stand-in for a minified type of the compiled code: a focus interaction.
package unnamed;

public class l81 implements wg2 {
}
