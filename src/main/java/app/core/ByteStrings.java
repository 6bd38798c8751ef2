/*
 * Encodes text as UTF-8 into a new ByteString; null text throws NullPointerException.
 */
package app.core;

import java.nio.charset.StandardCharsets;

/**
 * Makes byte strings from text.
 */
public final class ByteStrings {
    private ByteStrings() {
    }

    public static ByteString encodeUtf8(String text) {
        return new ByteString(text.getBytes(StandardCharsets.UTF_8));
    }
}
