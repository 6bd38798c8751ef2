package app.core;

/**
 * A camera preview frame: its pixels, their image format and the rotation, in degrees, that
 * turns it upright.
 */
public final class SourceFrame {
    public final FrameBuffer buffer;
    public final int imageFormat;
    public final int rotation;

    public SourceFrame(FrameBuffer buffer, int imageFormat, int rotation) {
        this.buffer = buffer;
        this.imageFormat = imageFormat;
        this.rotation = rotation;
    }
}
