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

    public static HttpBody of(String content, MediaType contentType) {
        return new HttpBody(contentType, content.getBytes(StandardCharsets.UTF_8));
    }
}
