// Stand-in for a minified type of the compiled code: a lifecycle event observer.
package unnamed;

public interface et2 {
    void g(gt2 source, qs2 event);
}
