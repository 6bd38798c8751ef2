package app.core;

import java.io.EOFException;
import java.nio.charset.StandardCharsets;

/**
 * Bytes in memory, kept in a ring of segments: reads take from head, writes append at the tail.
 * size is the number of readable bytes.
 */
public class Buffer implements StreamSource {
    public BufferSegment head;
    public long size;

    /** Moves up to byteCount bytes into sink; -1 when this buffer is empty. */
    @Override
    public long read(Buffer sink, long byteCount) {
        if (byteCount < 0) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        if (size == 0) {
            return -1;
        }
        long count = Math.min(byteCount, size);
        sink.write(this, count);
        return count;
    }

    /** Moves byteCount bytes from the head of source to the end of this buffer. */
    public void write(Buffer source, long byteCount) {
        checkOffsetAndCount(source.size, 0L, byteCount);
        while (byteCount > 0) {
            BufferSegment segment = source.head;
            int count = (int) Math.min(byteCount, segment.limit - segment.pos);
            write(segment.data, segment.pos, count);
            source.consumed(segment, count);
            byteCount -= count;
        }
    }

    public void write(byte[] source, int offset, int byteCount) {
        checkOffsetAndCount(source.length, offset, byteCount);
        int end = offset + byteCount;
        while (offset < end) {
            BufferSegment tail = writableSegment();
            int count = Math.min(end - offset, BufferSegment.SIZE - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, count);
            tail.limit += count;
            offset += count;
            size += count;
        }
    }

    /** Appends one byte, such as a symbol decoded from a Huffman code. */
    public void appendSymbol(int b) {
        BufferSegment tail = writableSegment();
        tail.data[tail.limit++] = (byte) b;
        size++;
    }

    public int read(byte[] sink, int offset, int byteCount) {
        checkOffsetAndCount(sink.length, offset, byteCount);
        BufferSegment segment = head;
        if (segment == null) {
            return -1;
        }
        int count = Math.min(byteCount, segment.limit - segment.pos);
        System.arraycopy(segment.data, segment.pos, sink, offset, count);
        consumed(segment, count);
        return count;
    }

    public byte readByte() {
        if (size == 0) {
            throw sneakyThrow(new EOFException());
        }
        BufferSegment segment = head;
        byte b = segment.data[segment.pos];
        consumed(segment, 1);
        return b;
    }

    public byte[] readByteArray(long byteCount) {
        if (byteCount < 0 || byteCount > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("byteCount: " + byteCount);
        }
        if (size < byteCount) {
            throw sneakyThrow(new EOFException());
        }
        byte[] result = new byte[(int) byteCount];
        int offset = 0;
        while (offset < result.length) {
            offset += read(result, offset, result.length - offset);
        }
        return result;
    }

    public ByteString readByteString(long byteCount) throws EOFException {
        return new ByteString(readByteArray(byteCount));
    }

    public String readUtf8(long byteCount) {
        return new String(readByteArray(byteCount), StandardCharsets.UTF_8);
    }

    /** The byte at pos from the head, which stays unread. */
    public byte getByte(long pos) {
        checkOffsetAndCount(size, pos, 1L);
        BufferSegment segment = head;
        while (pos >= segment.limit - segment.pos) {
            pos -= segment.limit - segment.pos;
            segment = segment.next;
        }
        return segment.data[(int) (segment.pos + pos)];
    }

    public void skip(long byteCount) {
        if (size < byteCount) {
            throw sneakyThrow(new EOFException());
        }
        while (byteCount > 0) {
            BufferSegment segment = head;
            int count = (int) Math.min(byteCount, segment.limit - segment.pos);
            consumed(segment, count);
            byteCount -= count;
        }
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public void close() {
    }

    // Marks count bytes of the head segment read and recycles the segment once it is empty.
    private void consumed(BufferSegment segment, int count) {
        segment.pos += count;
        size -= count;
        if (segment.pos == segment.limit) {
            head = segment.pop();
            SegmentRecycler.recycle(segment);
        }
    }

    // The tail segment if it has room, else a new one linked in at the tail.
    private BufferSegment writableSegment() {
        if (head == null) {
            BufferSegment segment = SegmentRecycler.take();
            segment.next = segment;
            segment.prev = segment;
            head = segment;
            return segment;
        }
        BufferSegment tail = head.prev;
        if (tail.limit == BufferSegment.SIZE) {
            tail = tail.push(SegmentRecycler.take());
        }
        return tail;
    }

    private static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    // Rethrows a checked exception from a method that declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
