// Stand-in for a minified type of the compiled code: a function of three arguments.
package unnamed;

public interface cw1 {
    Object invoke(Object first, Object second, Object third);
}
