// Stand-in for a minified type of the compiled code: a click callback.
package unnamed;

public class xg2 {
}
