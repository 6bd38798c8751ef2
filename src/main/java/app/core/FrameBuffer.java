package app.core;

/**
 * The pixels of one camera frame and its size.
 */
public final class FrameBuffer {
    public final byte[] data;
    public final int width;
    public final int height;

    public FrameBuffer(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }
}
