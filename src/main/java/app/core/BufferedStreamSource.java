package app.core;

import java.io.EOFException;
import java.io.IOException;

/**
 * Reads another source through a buffer, pulling 8 KiB at a time as reads need more bytes.
 */
public class BufferedStreamSource implements StreamSource {
    public final StreamSource source;
    public final Buffer buffer = new Buffer();
    public boolean closed;

    public BufferedStreamSource(StreamSource source) {
        this.source = source;
    }

    /** Fills the buffer until it holds byteCount bytes; EOFException if the source ends first. */
    public void require(long byteCount) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        while (buffer.size < byteCount) {
            if (source.read(buffer, 8192L) == -1) {
                throw sneakyThrow(new EOFException());
            }
        }
    }

    public byte readByte() {
        require(1);
        return buffer.readByte();
    }

    public ByteString readByteString(long byteCount) throws EOFException {
        require(byteCount);
        return buffer.readByteString(byteCount);
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        if (buffer.size == 0 && source.read(buffer, 8192L) == -1) {
            return -1;
        }
        return buffer.read(sink, Math.min(byteCount, buffer.size));
    }

    @Override
    public Timeout timeout() {
        return source.timeout();
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        source.close();
        buffer.skip(buffer.size);
    }

    @Override
    public String toString() {
        return "buffer(" + source + ")";
    }

    // Rethrows a checked exception from a method that declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
