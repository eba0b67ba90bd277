// Stand-in for a minified type of the compiled code: the app's log.
package unnamed;

public final class Logs {
    public static void error(String message) {
        android.util.Log.e("App", message);
    }
}
