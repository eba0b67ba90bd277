// Stand-in for a minified type of the compiled code: the thread configuration of a camera pipe.
package unnamed;

public final class f60 {
    public f60(mm4 threads, int mask) {
    }
}
