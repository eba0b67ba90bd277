// Stand-in for a minified type of the compiled code: a text span starting at a column with a style.
package unnamed;

public final class iv4 {
    // Start column.
    public int a;
    private final long style;
    private boolean released;

    private iv4(int column, long style) {
        this.a = column;
        this.style = style;
    }

    public static iv4 d(int column, long style) {
        return new iv4(column, style);
    }

    public iv4 a() {
        return new iv4(a, style);
    }

    // Attribute 3 is the style (never null here); other keys have no attribute.
    public Object b(int key) {
        return key == 3 ? Long.valueOf(style) : null;
    }

    // Releases the span; always succeeds.
    public boolean e() {
        released = true;
        return true;
    }
}
