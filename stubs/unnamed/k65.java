// Stand-in for a minified type of the compiled code: an animation from a start to a target value.
package unnamed;

public final class k65 {
    public k65(ed2 spec, tk5 converter, Object initial, Object target, Object initialVelocity) {
    }
}
