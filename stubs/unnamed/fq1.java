// Stand-in for a minified type of the compiled code: a hover-exit interaction.
package unnamed;

public class fq1 implements wg2 {
}
