// Stand-in for a minified type of the compiled code: a text position (line b, column c).
package unnamed;

public final class yb0 {
    public final int b;
    public final int c;

    public yb0(int line, int column) {
        this.b = line;
        this.c = column;
    }
}
