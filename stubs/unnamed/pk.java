// Stand-in for a minified type of the compiled code: a camera app component.
package unnamed;

import android.content.Context;

public final class pk {
    public pk(Context context, cq executors, h60 cameraPipe, me2 pipeConfig, m40 cameraOptions, r80 cameraExtras) {
    }
}
