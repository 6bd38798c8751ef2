/*
 * Finds a part in a text, lowercasing both with Locale.ROOT when case is ignored, so the result
 * does not depend on the device locale.
 */
package app.core;

import java.util.Locale;

public final class StringSearch {
    private StringSearch() {
    }

    /**
     * Whether text holds the part; a null text holds nothing.
     */
    public static boolean contains(CharSequence text, CharSequence part, boolean ignoreCase) {
        // Only text may be null; a null part throws NullPointerException.
        if (text == null) {
            return false;
        }
        if (ignoreCase) {
            return text.toString().toLowerCase(Locale.ROOT).contains(part.toString().toLowerCase(Locale.ROOT));
        }
        return text.toString().contains(part);
    }
}
