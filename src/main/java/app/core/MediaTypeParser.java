package app.core;

/**
 * Reads a content type string; a string without a "type/subtype" part is refused.
 */
public final class MediaTypeParser {
    public static MediaType parse(String value) {
        if (value == null || !MediaType.d.matcher(value).lookingAt()) {
            throw new IllegalArgumentException("No subtype found for: \"" + value + '"');
        }
        return new MediaType(value);
    }
}
