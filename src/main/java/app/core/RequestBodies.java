package app.core;

/**
 * Request bodies from text.
 */
public final class RequestBodies {
    /** The text, UTF-8 encoded, as a body of the given content type. */
    public static HttpBody create(String content, MediaType contentType) {
        return HttpBody.of(content, contentType);
    }
}
