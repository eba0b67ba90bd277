// Stand-in for a minified type of the compiled code: a camera factory adapter.
package unnamed;

public final class ww0 {
    public ww0(pk appComponent) {
    }
}
