// Stand-in for a minified type of the compiled code: a function of no arguments.
package unnamed;

public interface lv1 {
    Object invoke();
}
