// Stand-in for a minified type of the compiled code: a network constraint controller.
package unnamed;

public final class lf3 extends vs {
    public final bg3 a;

    public lf3(bg3 tracker) {
        this.a = tracker;
    }
}
