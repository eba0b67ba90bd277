// Stand-in for a minified type of the compiled code: an activity destination.
package unnamed;

public class a4 extends zb3 {
    public a4(je3 navigator) {
    }
}
