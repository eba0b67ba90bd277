// Stand-in for a minified type of the compiled code: equality and the switch's theme keys and
// alphas.
package unnamed;

import java.util.Objects;

public final class qh2 {
    public static final Object h0 = "onPrimaryContainer";
    public static final Object r0 = "surfaceContainerHighest";
    public static final Object R = "surface";
    public static final Object T = "onSurface";
    public static final Object V = "onSurface";
    public static final Object X = "surface";
    public static final Object Z = "surfaceContainerHighest";
    public static final Object b0 = "surfaceContainerHighest";
    public static final Object c0 = "onSurface";
    public static final float S = 1.0f;
    public static final float U = 0.38f;
    public static final float W = 0.12f;
    public static final float Y = 0.38f;
    public static final float a0 = 0.38f;

    public static boolean e(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
