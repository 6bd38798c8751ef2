package app.core;

import java.nio.charset.StandardCharsets;

/**
 * The body of a request: its bytes and their content type.
 */
public final class HttpBody {
    public final MediaType contentType;
    public final byte[] content;

    public HttpBody(MediaType contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content;
    }

    public long contentLength() {
        return content.length;
    }

    /** Writes the bytes to sink. */
    public void writeTo(ByteSink sink) {
        Buffer buffer = new Buffer();
        buffer.write(content, 0, content.length);
        sink.write(buffer, buffer.size);
    }

    public static HttpBody of(String content, MediaType contentType) {
        return new HttpBody(contentType, content.getBytes(StandardCharsets.UTF_8));
    }
}
