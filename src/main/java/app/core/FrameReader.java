package app.core;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads the HTTP/2 frames a peer sends: the connection preface first, then one frame at a time.
 */
public final class FrameReader implements Closeable {
    private static final byte[] CONNECTION_PREFACE =
            "PRI * HTTP/2.0\r\n\r\nSM\r\n\r\n".getBytes(StandardCharsets.UTF_8);
    private static final int TYPE_SETTINGS = 4;
    private static final int MAX_FRAME_SIZE = 16384;

    private final DataInputStream in;
    private final boolean client;

    public FrameReader(InputStream in, boolean client) {
        this.in = new DataInputStream(in);
        this.client = client;
    }

    /** A client expects the server's SETTINGS frame; a server expects the client's preface. */
    public void readPreface(ConnectionRunnable handler) throws IOException {
        if (client) {
            if (!nextFrame(true, handler)) {
                throw new IOException("Required SETTINGS preface not received");
            }
            return;
        }
        byte[] preface = new byte[CONNECTION_PREFACE.length];
        in.readFully(preface);
        if (!Arrays.equals(preface, CONNECTION_PREFACE)) {
            throw new IOException("Expected a connection header but was "
                    + new String(preface, StandardCharsets.UTF_8));
        }
    }

    /**
     * Reads one frame and passes over its payload; false when the peer closed the stream between
     * frames. With requireSettings the frame must be SETTINGS.
     */
    public boolean nextFrame(boolean requireSettings, ConnectionRunnable handler) throws IOException {
        int first;
        try {
            first = in.readUnsignedByte();
        } catch (EOFException e) {
            return false;
        }
        int length = (first << 16) | (in.readUnsignedByte() << 8) | in.readUnsignedByte();
        if (length > MAX_FRAME_SIZE) {
            throw new IOException("FRAME_SIZE_ERROR: " + length);
        }
        int type = in.readUnsignedByte();
        in.readUnsignedByte();
        in.readInt();
        if (requireSettings && type != TYPE_SETTINGS) {
            throw new IOException("Expected a SETTINGS frame but was " + type);
        }
        in.readFully(new byte[length]);
        return true;
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
