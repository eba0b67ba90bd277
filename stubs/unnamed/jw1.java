// Stand-in for a minified type of the compiled code: a function applied to one value.
package unnamed;

public interface jw1 {
    Object apply(Object value);
}
