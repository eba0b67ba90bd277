// Stand-in for a minified type of the compiled code: the constraints tracker log tag.
package unnamed;

public final class bz5 {
    public static final String a = "WM-WorkConstraintsTrack";
}
