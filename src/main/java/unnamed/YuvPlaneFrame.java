package unnamed;

import java.nio.ByteBuffer;

public final class YuvPlaneFrame extends dt1 {
    public final ia2[] planes;
    public final int width;
    public final int height;

    // Returns the height.
    @Override
    public final int a() {
        return this.height;
    }

    // Returns the width.
    @Override
    public final int b() {
        return this.width;
    }

    // Returns the three planes.
    @Override
    public final ia2[] m() {
        return this.planes;
    }

    public YuvPlaneFrame(final ja2 ja2, final ByteBuffer byteBuffer, final ByteBuffer byteBuffer2, final ByteBuffer byteBuffer3, final int width, final int height) {
        super(ja2);
        // All three planes get the frame width and none gets the height. a() reports the height
        // from this object.
        this.planes = new ia2[] { new ga2(width, byteBuffer), new ga2(byteBuffer2, width), new ga2(byteBuffer3, width) };
        this.width = width;
        this.height = height;
    }
}
