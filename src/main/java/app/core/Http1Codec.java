package app.core;

/**
 * The HTTP/1.1 side of one connection: the source responses are read from, the sink requests are
 * written to, and the state of the exchange that the body streams advance (3 once a request body
 * is closed, 6 once a response body is read to its end).
 */
public final class Http1Codec {
    public final RealConnection connection;
    public final BufferedSource bufferedSource;
    public final o.jp sink;
    public int state;

    public Http1Codec(RealConnection connection, BufferedSource bufferedSource, o.jp sink) {
        this.connection = connection;
        this.bufferedSource = bufferedSource;
        this.sink = sink;
    }
}
