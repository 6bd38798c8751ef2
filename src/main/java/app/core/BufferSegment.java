package app.core;

/**
 * A piece of a buffer: bytes from pos up to limit of data are readable, bytes from limit on are
 * free for writing. The segments of a buffer form a ring through next and prev.
 */
public final class BufferSegment {
    public static final int SIZE = 8192;

    public final byte[] data = new byte[SIZE];
    public int pos;
    public int limit;
    public BufferSegment next;
    public BufferSegment prev;

    /** Unlinks this segment from its ring and returns the one after it, or null if it was alone. */
    public final BufferSegment pop() {
        BufferSegment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    /** Links segment into the ring after this one and returns it. */
    public final BufferSegment push(BufferSegment segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }
}
