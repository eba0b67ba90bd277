// Stand-in for a minified type of the compiled code: the threads of a camera pipe.
package unnamed;

import java.util.concurrent.Executor;

public final class mm4 {
    public mm4(Executor executor) {
    }
}
