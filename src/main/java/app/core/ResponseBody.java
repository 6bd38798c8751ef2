package app.core;

import java.nio.charset.StandardCharsets;

/**
 * The body of a response, read in full when the response arrived.
 */
public final class ResponseBody {
    public final byte[] content;
    public final String contentType;

    public ResponseBody(byte[] content, String contentType) {
        this.content = content;
        this.contentType = contentType;
    }

    /** The body as UTF-8 text. */
    public final String h() {
        return new String(content, StandardCharsets.UTF_8);
    }

    public final String string() {
        return h();
    }

    public final byte[] bytes() {
        return content;
    }

    public final void close() {
    }
}
