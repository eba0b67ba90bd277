// Stand-in for a minified type of the compiled code: a composition local key with its default.
package unnamed;

public class za1 {
    public final Object a;

    public za1(Object defaultValue) {
        this.a = defaultValue;
    }
}
