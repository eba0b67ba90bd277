// Stand-in for a minified type of the compiled code: a receiver of a callback with two further arguments.
package unnamed;

public final class i41 {
    public void e(lv1 callback, h41 second, wm2 third) {
    }
}
