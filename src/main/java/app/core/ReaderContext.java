package app.core;

import java.io.Closeable;
import java.io.IOException;

import okio.Buffer;

/**
 * Reads records of a heap dump at known offsets.
 */
public final class ReaderContext implements Closeable {
    public final SourceAdapter source;
    public final HprofHeader header;

    public ReaderContext(SourceAdapter source, HprofHeader header) {
        this.source = source;
        this.header = header;
    }

    /**
     * A reader over the byteCount bytes that start at offset.
     */
    public final SourceReader readAt(long offset, long byteCount) {
        return new SourceReader(this.header, read(offset, byteCount));
    }

    /**
     * The byteCount bytes that start at offset.
     */
    public final byte[] bytesAt(long offset, long byteCount) {
        return read(offset, byteCount).readByteArray();
    }

    private Buffer read(long offset, long byteCount) {
        Buffer buffer = new Buffer();
        long read = 0L;
        while (read < byteCount) {
            long count = this.source.read(buffer, offset + read, byteCount - read);
            if (count <= 0L) {
                throw new IllegalStateException("Unexpected end of heap dump at " + (offset + read));
            }
            read += count;
        }
        return buffer;
    }

    @Override
    public void close() throws IOException {
        this.source.close();
    }
}
