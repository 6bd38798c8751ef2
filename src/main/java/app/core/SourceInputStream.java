/*
 * Adapts a buffered source to the InputStream interface. Each method switches on mKind: it either
 * takes bytes straight from a Buffer or, for a wrapping source, first pulls up to 8192 bytes from
 * upstream when that source's buffer is empty. Wrapping sources reject use after close with
 * IOException("closed").
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

/**
 * An InputStream over a buffer. Kind 0 reads a Buffer directly. Other kinds read a
 * BufferedStreamSource that refills from its upstream source. mSource must match the kind or the
 * casts fail.
 */
public final class SourceInputStream extends InputStream {
    public final BufferedSource mSource;
    public final int mKind;

    @Override
    public final int available() throws IOException {
        // Reports only bytes already buffered, capped at Integer.MAX_VALUE: a 3 GiB buffer reports
        // 2147483647. It never pulls from upstream.
        switch (this.mKind) {
            case 0 -> {
                Buffer source = (Buffer) this.mSource;
                return (int) Math.min(source.size, Integer.MAX_VALUE);
            }
            default -> {
                BufferedStreamSource source = (BufferedStreamSource) this.mSource;
                if (source.closed) {
                    throw new IOException("closed");
                }
                return (int) Math.min(source.buffer.size, Integer.MAX_VALUE);
            }
        }
    }

    @Override
    public final void close() throws IOException {
        switch (this.mKind) {
            // A plain Buffer has nothing to release.
            case 0 -> {
            }
            default -> {
                BufferedStreamSource source = (BufferedStreamSource) this.mSource;
                source.close();
            }
        }
    }

    @Override
    public final int read(byte[] bytes, int offset, int byteCount) throws IOException {
        switch (this.mKind) {
            case 0 -> {
                Preconditions.checkNotNull(bytes, "sink");
                Buffer source = (Buffer) this.mSource;
                return source.read(bytes, offset, byteCount);
            }
            default -> {
                Preconditions.checkNotNull(bytes, "data");
                BufferedStreamSource source = (BufferedStreamSource) this.mSource;
                if (source.closed) {
                    throw new IOException("closed");
                } else {
                    // Bounds are checked before any upstream read, so bad arguments fail without
                    // consuming data.
                    CompatUtils.checkOffsetAndCount(bytes.length, offset, byteCount);
                    Buffer sink = source.buffer;
                    // Refills only when the buffer is empty. Returns -1 when upstream also reports
                    // -1; otherwise it copies up to byteCount buffered bytes, possibly fewer than
                    // requested.
                    return sink.size == 0L && source.source.read(sink, 8192L) == -1L ? -1 : sink.read(bytes, offset, byteCount);
                }
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.mKind) {
            case 0 -> {
                // Renders as the source's own string followed by ".inputStream()".
                StringBuilder builder = new StringBuilder();
                builder.append((Buffer) this.mSource);
                builder.append(".inputStream()");
                return builder.toString();
            }
            default -> {
                StringBuilder builder = new StringBuilder();
                builder.append((BufferedStreamSource) this.mSource);
                builder.append(".inputStream()");
                return builder.toString();
            }
        }
    }

    @Override
    public final int read() throws IOException {
        switch (this.mKind) {
            case 0 -> {
                int result = -1;
                Buffer source = (Buffer) this.mSource;
                if (source.size > 0L) {
                    // Masking with 255 turns byte 0xFF into 255, so a data byte is never mistaken
                    // for the -1 end marker.
                    result = source.readByte() & 255;
                }
                return result;
            }
            default -> {
                BufferedStreamSource source = (BufferedStreamSource) this.mSource;
                if (source.closed) {
                    throw new IOException("closed");
                } else {
                    Buffer sink = source.buffer;
                    return sink.size == 0L && source.source.read(sink, 8192L) == -1L ? -1 : sink.readByte() & 255;
                }
            }
        }
    }

    public SourceInputStream(BufferedSource source, int kind) {
        mKind = kind;
        mSource = source;
    }
}
