// Stand-in for a minified type of the compiled code: switch colors.
package unnamed;

/**
 * Keeps sixteen colors in one array: four states, each thumb, track, border, icon.
 */
public final class z25 {
    public final long[] colors;

    public z25(long checkedThumb, long checkedTrack, long checkedBorder, long checkedIcon,
               long uncheckedThumb, long uncheckedTrack, long uncheckedBorder, long uncheckedIcon,
               long disabledCheckedThumb, long disabledCheckedTrack, long disabledCheckedBorder, long disabledCheckedIcon,
               long disabledUncheckedThumb, long disabledUncheckedTrack, long disabledUncheckedBorder, long disabledUncheckedIcon) {
        this.colors = new long[] {checkedThumb, checkedTrack, checkedBorder, checkedIcon, uncheckedThumb, uncheckedTrack,
                uncheckedBorder, uncheckedIcon, disabledCheckedThumb, disabledCheckedTrack, disabledCheckedBorder,
                disabledCheckedIcon, disabledUncheckedThumb, disabledUncheckedTrack, disabledUncheckedBorder, disabledUncheckedIcon};
    }
}
