// Stand-in for a minified type of the compiled code: camera extras.
package unnamed;

public final class r80 {
}
