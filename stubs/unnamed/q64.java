// Stand-in for a minified type of the compiled code: a hash helper for data classes.
package unnamed;

public final class q64 {
    // One hash step: adds the float's hash, then multiplies.
    public static int b(int hash, int multiplier, float value) {
        return (hash + Float.hashCode(value)) * multiplier;
    }
}
