// Stand-in for a minified type of the compiled code: the executors camera code runs on.
package unnamed;

import java.util.concurrent.Executor;

public final class cq {
    public Executor a;
}
