// Stand-in for a minified type of the compiled code: a lifecycle event.
package unnamed;

public enum qs2 {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY
}
