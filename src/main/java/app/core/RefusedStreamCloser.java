/*
 * Resets an HTTP/2 stream by closing it with ErrorCode.REFUSED_STREAM and no exception, after a
 * null check on the stream.
 */
package app.core;

public final class RefusedStreamCloser extends StreamCloser {
    @Override
    public final void resetStream(Http2Stream stream) throws java.io.IOException {
        Preconditions.requireNotNull(stream, "stream");
        stream.close(ErrorCode.REFUSED_STREAM, null);
    }
}
