// Stand-in for a minified type of the compiled code: a text style.
package unnamed;

public final class xb5 {
}
