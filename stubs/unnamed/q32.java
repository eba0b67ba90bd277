// Stand-in for a minified type of the compiled code: a value passed to a sheet dismiss handler.
package unnamed;

public final class q32 {
}
