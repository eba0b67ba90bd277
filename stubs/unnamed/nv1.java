// Stand-in for a minified type of the compiled code: a function of one argument.
package unnamed;

public interface nv1 {
    Object invoke(Object value);
}
