// Stand-in for a minified type of the compiled code: an animatable holding its current value.
package unnamed;

public final class uf {
    public final vh c;

    public uf(Object initial, Object converter, Object threshold, int mask) {
        this.c = new vh(initial);
    }
}
