package app.core;

import java.util.regex.Pattern;

/**
 * A content type such as "application/json; charset=utf-8".
 */
public final class MediaType {
    /** Matches the "type/subtype" part of a content type. */
    public static final Pattern d = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");
    public final String value;

    public MediaType(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }
}
