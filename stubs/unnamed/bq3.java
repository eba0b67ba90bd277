// Stand-in for a minified type of the compiled code: the close path command.
package unnamed;

public final class bq3 {
    public static final bq3 c = new bq3();

    private bq3() {
    }
}
