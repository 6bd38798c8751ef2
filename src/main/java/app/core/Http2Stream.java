package app.core;

import java.io.IOException;

/**
 * One stream of an HTTP/2 connection. Once closed it keeps the error code and exception it was
 * closed with.
 */
public final class Http2Stream {
    public final int id;
    public final Connection connection;
    public ErrorCode errorCode;
    public IOException errorException;

    public Http2Stream(int id, Connection connection) {
        this.id = id;
        this.connection = connection;
    }

    /** Closes the stream and tells the peer with a RST_STREAM frame; a second close does nothing. */
    public void close(ErrorCode rstStatusCode, IOException errorException) throws IOException {
        synchronized (this) {
            if (errorCode != null) {
                return;
            }
            errorCode = rstStatusCode;
            this.errorException = errorException;
            notifyAll();
        }
        synchronized (connection) {
            connection.streams.remove(id);
        }
        connection.writer.rstStream(id, rstStatusCode);
    }
}
