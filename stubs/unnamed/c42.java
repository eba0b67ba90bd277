// Stand-in for a minified type of the compiled code: headers as alternating names and values.
package unnamed;

public final class c42 {
    public final String[] a;

    public c42(String[] namesAndValues) {
        this.a = namesAndValues;
    }
}
