// Stand-in for a minified type of the compiled code: a lifecycle owner.
package unnamed;

public interface gt2 {
}
