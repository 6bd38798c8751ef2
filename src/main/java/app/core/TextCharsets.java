package app.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class TextCharsets {
    /**
     * Chars in an hprof file are two bytes, big-endian.
     */
    public static final Charset CHARSET = StandardCharsets.UTF_16BE;

    private TextCharsets() {
    }
}
