package app.core;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes HTTP/2 frames: a 9-byte header (length, type, flags, stream id) and the payload.
 */
public final class Http2Writer implements Closeable {
    private static final int TYPE_RST_STREAM = 3;
    private static final int TYPE_PING = 6;
    private static final int TYPE_WINDOW_UPDATE = 8;
    private static final int FLAG_ACK = 1;

    private final DataOutputStream out;
    private boolean closed;

    public Http2Writer(OutputStream out) {
        this.out = new DataOutputStream(out);
    }

    /** A PING, or with ack the answer to the peer's PING carrying its payload. */
    public synchronized void ping(int payload1, int payload2, boolean ack) throws IOException {
        frameHeader(0, 8, TYPE_PING, ack ? FLAG_ACK : 0);
        out.writeInt(payload1);
        out.writeInt(payload2);
        out.flush();
    }

    /** Lets the peer send increment more bytes on the stream (0 for the whole connection). */
    public synchronized void windowUpdate(int streamId, long increment) throws IOException {
        if (increment == 0 || increment > 0x7fffffffL) {
            throw new IllegalArgumentException("windowSizeIncrement == 0 || > 2^31-1: " + increment);
        }
        frameHeader(streamId, 4, TYPE_WINDOW_UPDATE, 0);
        out.writeInt((int) increment);
        out.flush();
    }

    public synchronized void rstStream(int streamId, ErrorCode errorCode) throws IOException {
        frameHeader(streamId, 4, TYPE_RST_STREAM, 0);
        out.writeInt(errorCode.httpCode);
        out.flush();
    }

    @Override
    public synchronized void close() throws IOException {
        closed = true;
        out.close();
    }

    private void frameHeader(int streamId, int length, int type, int flags) throws IOException {
        if (closed) {
            throw new IOException("closed");
        }
        out.writeByte((length >>> 16) & 0xff);
        out.writeByte((length >>> 8) & 0xff);
        out.writeByte(length & 0xff);
        out.writeByte(type);
        out.writeByte(flags);
        out.writeInt(streamId & 0x7fffffff);
    }
}
