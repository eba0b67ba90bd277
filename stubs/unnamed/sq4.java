// Stand-in for a minified type of the compiled code: something that can be enabled.
package unnamed;

public interface sq4 {
    boolean isEnabled();
}
