// Stand-in for a minified type of the compiled code: a value passed to a log save handler.
package unnamed;

public final class z03 {
}
