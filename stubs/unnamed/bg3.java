// Stand-in for a minified type of the compiled code: the network state tracker.
package unnamed;

public class bg3 {
}
