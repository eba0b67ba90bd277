// Stand-in for a minified type of the compiled code: alignments and the layout node setters.
package unnamed;

public final class xb1 {
    public static final Object i0 = "CenterVertically";
    public static final Object k0 = "Start";
    public static final Object A0 = "SetMeasurePolicy";
    public static final Object z0 = "SetResolvedCompositionLocals";
    public static final Object B0 = "SetCompositeKeyHash";
    public static final Object y0 = "SetModifier";
}
