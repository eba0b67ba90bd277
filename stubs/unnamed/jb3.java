// Stand-in for a minified type of the compiled code: an observer.
package unnamed;

public interface jb3 {
}
