/*
 * Adapts two sources to PositionalReader, chosen by kind. Kind 0 wraps another SourceAdapter and
 * records read offsets on a DelegatingSource. Any other kind reads a RandomAccessFile at an offset
 * through a shared scratch byte array. Reads copy into an okio Buffer and return the number of
 * bytes written, and close passes through to whichever resource the kind owns.
 */
package app.core;

import java.io.IOException;
import java.io.RandomAccessFile;

import okio.Buffer;

public final class SourceAdapter implements PositionalReader {
    public final Object first;
    public final Object second;
    public final int kind;

    public SourceAdapter(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final long read(Buffer sink, long offset, long byteCount) {
        try {
            switch (this.kind) {
                case 0: {
                    // The read is delegated first. Then firstTimestamp is set to the offset just
                    // used (-1 meaning none yet), lastTimestamp to the smallest offset seen and
                    // lastOffset to the largest. For example, reads at 100, 40 and 250 leave 40,
                    // 250 and 250.
                    long read = ((SourceAdapter) this.second).read(sink, offset, byteCount);
                    DelegatingSource source = (DelegatingSource) this.first;
                    long previous = source.firstTimestamp;
                    if (previous != -1) {
                        Math.abs(offset - previous);
                        long min = source.lastTimestamp;
                        source.lastTimestamp = min > offset ? offset : min;
                        long max = source.lastOffset;
                        source.lastOffset = max < offset ? offset : max;
                    } else {
                        source.lastTimestamp = offset;
                        source.lastOffset = offset;
                    }
                    source.firstTimestamp = offset;
                    return read;
                }
                default: {
                    // byteCount is narrowed to int, so a request must fit in an int. Each pass
                    // reads at most the scratch length or the bytes still wanted: with an
                    // 8192-byte buffer and 10000 requested, that is 8192 and then 1808.
                    int count = (int) byteCount;
                    RandomAccessFile file = (RandomAccessFile) this.first;
                    file.seek(offset);
                    byte[] buffer = (byte[]) this.second;
                    int length = buffer.length;
                    long total = 0;
                    while (total < byteCount) {
                        int readCount = file.read(buffer, 0, Math.min(count - ((int) total), length));
                        if (readCount == -1) {
                            // End of file after some bytes returns the partial count; end of file
                            // before any byte is an error.
                            if (total == 0) {
                                throw new IllegalStateException("Did not expect to reach end of file after reading 0 bytes".toString());
                            }
                            return total;
                        }
                        sink.write(buffer, 0, readCount);
                        total += (long) readCount;
                    }
                    return total;
                }
            }
        } catch (IOException e) {
            // The IOException is rethrown unchanged, though read declares no checked exception;
            // the throw keyword only satisfies the compiler.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void close() throws IOException {
        switch (this.kind) {
            case 0:
                ((PositionalReader) this.second).close();
                return;
            default:
                // Any failure while closing the file is swallowed.
                try {
                    ((RandomAccessFile) this.first).close();
                    return;
                } catch (Throwable ignored) {
                    return;
                }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
