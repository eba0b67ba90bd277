// Stand-in for a minified type of the compiled code: color constants and alpha.
package unnamed;

public final class yf0 {
    public static final long e = 0xFFFFFFFFL;
    public static final long j = 0x00000000L;

    public static long b(float alpha, long color) {
        return ((long) Math.round(alpha * 255) << 24) | (color & 0xFFFFFFL);
    }
}
