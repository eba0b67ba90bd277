// Stand-in for a minified type of the compiled code: a lazily computed value.
package unnamed;

public interface g35 {
    Object getValue();
}
