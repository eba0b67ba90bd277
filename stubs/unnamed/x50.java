// Stand-in for a minified type of the compiled code: a camera backend configuration.
package unnamed;

public final class x50 {
}
