/*
 * Adapts a SeekableDataInput to MediaDataSource and tracks the stream's offset in position, so
 * reads at the current offset need no seek. A position of -1 marks a stream that failed or ended,
 * and the next read after that seeks unconditionally.
 */
package app.core;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamMediaDataSource extends MediaDataSource {

    public final SeekableDataInput stream;
    public long position;

    public StreamMediaDataSource(SeekableDataInput dataInput) {
        this.stream = dataInput;
    }

    /**
     * Does nothing, so the wrapped stream is not closed here.
     */
    @Override
    public void close() {
    }

    @Override
    public long getSize() {
        // Returning -1 tells the media framework that the size is unknown.
        return -1;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        if (size == 0) {
            return 0;
        } else if (position < 0) {
            return -1;
        }
        SeekableDataInput stream2;
        try {
            long j = this.position;
            stream2 = this.stream;
            if (j != position) {
                // Example with position 100 and 50 bytes available: a request at 120 or at 40
                // seeks, while a request at 160 returns -1.
                if (j < 0 || position >= j + ((long) stream2.available())) {
                    if (j >= 0) {
                        return -1;
                    }
                    stream2.seek(position);
                    this.position = position;
                } else {
                    stream2.seek(position);
                    this.position = position;
                }
            }
            // A read never asks for more bytes than the stream reports as available.
            if (size > stream2.available()) {
                size = stream2.available();
            }
            int read = stream2.read(buffer, offset, size);
            if (read < 0) {
                this.position = -1;
                return -1;
            }
            this.position += read;
            return read;
        } catch (IOException e) {
            // Any I/O error sets position to -1, so the next call seeks afresh.
            this.position = -1;
            return -1;
        }
    }
}
