// Stand-in for a minified type of the compiled code: a measure policy.
package unnamed;

public final class qg0 {
}
