// Stand-in for a minified type of the compiled code: a dropdown owner with a dismissed flag and time.
package unnamed;

public class ja1 {
    public boolean m;
    public long o;

    public void s(boolean show) {
    }
}
