// Stand-in for a minified type of the compiled code: a camera interop configuration.
package unnamed;

public final class ua1 {
}
