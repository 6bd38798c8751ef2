/*
 * Reads a stream that can seek to absolute offsets. The start is marked once, and a seek backwards
 * resets to that mark and then skips forward.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableDataInput extends ByteOrderedDataInput {

    public SeekableDataInput(InputStream in) {
        super(in);

        if (!in.markSupported()) {
            throw new IllegalArgumentException("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
        } else {
            // The largest mark limit keeps reset valid however far the reads go.
            this.in.mark(Integer.MAX_VALUE);
        }
    }

    public SeekableDataInput(byte[] data) {
        super(data);

        in.mark(Integer.MAX_VALUE);
    }

    public final void seek(long position) throws IOException {
        // For example, at 50 a seek to 20 resets to 0 and skips 20, while at 10 a seek to 30 only
        // skips 20.
        if (this.position > position) {
            this.position = 0;
            in.reset();
        }

        position -= this.position;
        this.skipFully((int) position);
    }
}
