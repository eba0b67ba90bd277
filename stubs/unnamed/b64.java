// Stand-in for a minified type of the compiled code: creates state holders.
package unnamed;

public final class b64 {
    public static ia3 B(Object value) {
        return new lp3(value);
    }
}
