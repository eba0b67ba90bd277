// Stand-in for a minified type of the compiled code: a state that can be read.
package unnamed;

public interface ww4 {
    Object getValue();
}
