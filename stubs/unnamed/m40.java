// Stand-in for a minified type of the compiled code: camera options.
package unnamed;

public final class m40 {
}
