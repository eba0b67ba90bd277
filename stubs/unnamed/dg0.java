// Stand-in for a minified type of the compiled code: the color scheme.
package unnamed;

public final class dg0 {
    public final long a = 0xFF1E5AC8L;
    public final long p = 0xFFFFFFFFL;
    public final long s = 0xFF5F6368L;
}
