// Stand-in for a minified type of the compiled code: a disabling interaction.
package unnamed;

public class ow3 implements wg2 {
}
