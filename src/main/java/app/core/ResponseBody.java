package app.core;

import java.nio.charset.StandardCharsets;

/**
 * The body of a response, read in full when the response arrived, or read from its source (g)
 * when asked.
 */
public class ResponseBody {
    public final byte[] content;
    public final String contentType;

    public ResponseBody(byte[] content, String contentType) {
        this.content = content;
        this.contentType = contentType;
    }

    /** A body that is read from its source (g) rather than held. */
    protected ResponseBody() {
        this(null, null);
    }

    /** The content type, or null. */
    public MediaType e() {
        return contentType != null ? new MediaType(contentType) : null;
    }

    /** The body's bytes as a source. */
    public StreamSource g() {
        Buffer buffer = new Buffer();
        buffer.write(content, 0, content.length);
        return buffer;
    }

    /** The body as UTF-8 text. */
    public final String h() {
        return new String(bytes(), StandardCharsets.UTF_8);
    }

    public final String string() {
        return h();
    }

    /** The held bytes, or for a source-backed body the bytes read to the end of its source. */
    public final byte[] bytes() {
        if (content != null) {
            return content;
        }
        Buffer buffer = new Buffer();
        StreamSource source = g();
        while (source.read(buffer, 8192L) != -1) {
        }
        return buffer.readByteArray(buffer.size);
    }

    public final void close() {
    }
}
