package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An HTTP/2 connection: its open streams, the writer that sends frames, and the count of pings
 * sent and acknowledged.
 */
public final class Connection {
    public final Http2Writer writer;
    public final Map<Integer, Http2Stream> streams = new LinkedHashMap<>();
    public long pingsSent;
    public long acksReceived;
    public boolean isShutdown;

    public Connection(Http2Writer writer) {
        this.writer = writer;
    }

    /** Closes the connection after a failure; e may be null (an unanswered ping). */
    public void fail(IOException e) {
        close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e);
    }

    /** Resets every open stream with streamCode and closes the writer; later calls do nothing. */
    public void close(ErrorCode connectionCode, ErrorCode streamCode, IOException cause) {
        List<Http2Stream> open;
        synchronized (this) {
            if (isShutdown) {
                return;
            }
            isShutdown = true;
            open = new ArrayList<>(streams.values());
            streams.clear();
        }
        for (Http2Stream stream : open) {
            try {
                stream.close(streamCode, cause);
            } catch (IOException ignored) {
            }
        }
        IoUtils.closeQuietly(writer);
    }
}
