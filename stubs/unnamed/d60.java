// Stand-in for a minified type of the compiled code: the configuration a camera pipe is created from.
package unnamed;

import android.content.Context;

public final class d60 {
    public d60(Context appContext, f60 threadConfig, c60 pipeOptions) {
    }
}
