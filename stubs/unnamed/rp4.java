// Stand-in for a minified type of the compiled code: a bottom sheet state with three content slots.
package unnamed;

public final class rp4 {
    public bw4 c;
    public final Draggable d = new Draggable();
    public bw4 e;
    public bw4 f;

    // The draggable state; g holds the current sheet value.
    public static final class Draggable {
        public final Object g = new lp3(null);

        public h13 d() {
            return null;
        }
    }
}
