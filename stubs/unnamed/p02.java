// Stand-in for a minified type of the compiled code: path command helpers.
package unnamed;

import java.util.List;

public final class p02 {
    // Adds a relative move-to command as {dx, dy}.
    public static void h(float dx, float dy, List commands) {
        commands.add(new float[] {dx, dy});
    }

    // Adds a vertical command as {y}.
    public static void i(float y, List commands) {
        commands.add(new float[] {y});
    }
}
