package app.core;

/**
 * Bytes read in place by a reader that keeps its own position.
 */
public final class SegmentBuffer {
    public final byte[] data;

    public SegmentBuffer(byte[] data) {
        this.data = data;
    }
}
