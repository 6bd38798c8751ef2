package app.core;

/**
 * Told of each stream the peer opens; decides what becomes of it.
 */
public abstract class StreamCloser {
    public abstract void resetStream(Http2Stream stream) throws java.io.IOException;
}
