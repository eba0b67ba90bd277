// Stand-in for a minified type of the compiled code: a frame format.
package unnamed;

public class ja2 {
}
