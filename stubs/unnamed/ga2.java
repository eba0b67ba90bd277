// Stand-in for a minified type of the compiled code: an image plane holding a buffer and a stride.
package unnamed;

import java.nio.ByteBuffer;

public final class ga2 implements ia2 {
    private final ByteBuffer buffer;
    private final int stride;

    public ga2(int stride, ByteBuffer buffer) {
        this.buffer = buffer;
        this.stride = stride;
    }

    public ga2(ByteBuffer buffer, int stride) {
        this.buffer = buffer;
        this.stride = stride;
    }
}
