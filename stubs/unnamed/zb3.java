// Stand-in for a minified type of the compiled code: a navigation destination.
package unnamed;

public class zb3 {
    public final Info Y = new Info();

    // The destination's details; a is its route or name (null until set).
    public static final class Info {
        public String a;
    }
}
