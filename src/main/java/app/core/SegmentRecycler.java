package app.core;

/**
 * Keeps up to 64 KiB of spent segments so that buffers can reuse them instead of allocating.
 */
public final class SegmentRecycler {
    private static final int MAX_SIZE = 65536;
    private static BufferSegment pool;
    private static int byteCount;

    private SegmentRecycler() {
    }

    /** A cleared segment: one from the pool, or a new one. */
    public static synchronized BufferSegment take() {
        BufferSegment segment = pool;
        if (segment == null) {
            return new BufferSegment();
        }
        pool = segment.next;
        segment.next = null;
        byteCount -= BufferSegment.SIZE;
        return segment;
    }

    /** Hands an unlinked segment back; it is dropped when the pool is full. */
    public static synchronized void recycle(BufferSegment segment) {
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException("segment is still linked");
        }
        if (byteCount + BufferSegment.SIZE > MAX_SIZE) {
            return;
        }
        byteCount += BufferSegment.SIZE;
        segment.pos = 0;
        segment.limit = 0;
        segment.next = pool;
        pool = segment;
    }
}
