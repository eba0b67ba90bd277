// Stand-in for a minified type of the compiled code: a constraint tracker.
package unnamed;

public class eq0 {
}
