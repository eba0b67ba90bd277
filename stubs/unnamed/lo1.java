// Stand-in for a minified type of the compiled code: a flow.
package unnamed;

public class lo1 {
}
