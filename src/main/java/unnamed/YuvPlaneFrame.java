/*
 * Wraps three byte buffers as a three-plane frame of the given format, building each plane from
 * its buffer and the frame width, while the height is only stored. The Y plane uses the ga2
 * constructor that takes the width first, unlike the U and V planes.
 */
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

    public YuvPlaneFrame(final ja2 format, final ByteBuffer yPlane, final ByteBuffer uPlane, final ByteBuffer vPlane, final int width, final int height) {
        super(format);
        this.planes = new ia2[] { new ga2(width, yPlane), new ga2(uPlane, width), new ga2(vPlane, width) };
        this.width = width;
        this.height = height;
    }
}
