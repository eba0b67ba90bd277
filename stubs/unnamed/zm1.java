// Stand-in for a minified type of the compiled code: a state.
package unnamed;

public class zm1 {
}
