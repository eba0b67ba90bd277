// Stand-in for a minified type of the compiled code: a press interaction.
package unnamed;

public class p52 implements wg2 {
}
