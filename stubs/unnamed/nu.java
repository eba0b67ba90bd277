// Stand-in for a minified type of the compiled code: string and path helpers.
package unnamed;

import java.util.List;

public final class nu {
    public static String g(StringBuilder builder, String middle, String end) {
        return builder.append(middle).append(end).toString();
    }

    public static void l(float left, float top, float right, float bottom, List commands) {
        commands.add(new float[] {left, top, right, bottom});
    }
}
