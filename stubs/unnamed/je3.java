// Stand-in for a minified type of the compiled code: a navigator base class.
package unnamed;

public abstract class je3 {
    public abstract zb3 a();

    public abstract zb3 c(zb3 destination);

    public abstract boolean f();
}
