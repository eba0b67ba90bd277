// Stand-in for a minified type of the compiled code: a state that can be read and written.
package unnamed;

public interface ia3 extends ww4 {
    void setValue(Object value);
}
