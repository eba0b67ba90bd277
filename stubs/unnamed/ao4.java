// Stand-in for a minified type of the compiled code: a device list.
package unnamed;

public class ao4 {
}
