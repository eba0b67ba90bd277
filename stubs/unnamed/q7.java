// Stand-in for a minified type of the compiled code: an alignment within an arrangement.
package unnamed;

public final class q7 {
    public final int kind;

    public q7(int kind) {
        this.kind = kind;
    }
}
