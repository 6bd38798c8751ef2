package app.core;

public final class TextHelper {
    private TextHelper() {
    }

    /**
     * The text without the suffix at its end; the text itself when it doesn't end so.
     */
    public static String removeSuffix(String text, String suffix) {
        return text.endsWith(suffix) ? text.substring(0, text.length() - suffix.length()) : text;
    }

    /**
     * The text count times over.
     */
    public static String repeat(int count, String text) {
        if (count < 0) {
            throw new IllegalArgumentException("Count 'n' must be non-negative, but was " + count + ".");
        }
        StringBuilder out = new StringBuilder(text.length() * count);
        for (int i = 0; i < count; i++) {
            out.append(text);
        }
        return out.toString();
    }
}
