// Stand-in for a minified type of the compiled code: an image frame base class.
package unnamed;

public abstract class dt1 {
    public dt1(ja2 format) {
    }

    public abstract int a();

    public abstract int b();

    public abstract ia2[] m();
}
