/*
 * Wraps a stream in a DataInputStream and counts consumed bytes in position. Position advances
 * only on reads that return data and after skipFully finishes. Reads made directly through in
 * bypass the count.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that counts how far it has read (position), so that a subclass can seek.
 */
public class ByteOrderedDataInput extends InputStream {
    public final DataInputStream in;
    public int position;

    public ByteOrderedDataInput(InputStream in) {
        this.in = new DataInputStream(in);
        this.position = 0;
    }

    public ByteOrderedDataInput(byte[] data) {
        this(new ByteArrayInputStream(data));
    }

    @Override
    public int available() throws IOException {
        return in.available();
    }

    @Override
    public int read() throws IOException {
        int value = in.read();
        // The -1 returned at end of stream leaves position unchanged.
        if (value >= 0) {
            position++;
        }
        return value;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = in.read(buffer, offset, length);
        if (read > 0) {
            position += read;
        }
        return read;
    }

    /**
     * Skips exactly count bytes, reading through them where the stream cannot skip.
     */
    public final void skipFully(int count) throws IOException {
        int skippedTotal = 0;
        byte[] scratch = null;
        while (skippedTotal < count) {
            // skip may return 0 before the end, so the loop falls back to reading into a scratch
            // array, allocated once, up to 8192 bytes at a time.
            int skipped = (int) in.skip(count - skippedTotal);
            if (skipped <= 0) {
                if (scratch == null) {
                    scratch = new byte[8192];
                }
                skipped = in.read(scratch, 0, Math.min(8192, count - skippedTotal));
                if (skipped == -1) {
                    throw new EOFException("Reached EOF while skipping " + count + " bytes.");
                }
            }
            skippedTotal += skipped;
        }
        position += skippedTotal;
    }
}
