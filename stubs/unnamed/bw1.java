// Stand-in for a minified type of the compiled code: a function of two arguments.
package unnamed;

public interface bw1 {
    Object invoke(Object first, Object second);
}
