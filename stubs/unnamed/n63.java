// Stand-in for a minified type of the compiled code: a function object over a bottom sheet, picked by a kind.
package unnamed;

public final class n63 {
    public final rp4 sheet;
    public final Object continuation;
    public final int kind;

    public n63(rp4 sheet, Object continuation, int kind) {
        this.sheet = sheet;
        this.continuation = continuation;
        this.kind = kind;
    }
}
