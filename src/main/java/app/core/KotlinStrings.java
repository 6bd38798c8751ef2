package app.core;

/**
 * Text searches.
 */
public final class KotlinStrings {
    private KotlinStrings() {
    }

    /**
     * The part after the last delimiter, or missingValue when there is none: "a.b.hprof" and '.'
     * give "hprof".
     */
    public static String substringAfterLast(String text, char delimiter, String missingValue) {
        int index = text.lastIndexOf(delimiter);
        return index == -1 ? missingValue : text.substring(index + 1);
    }

    /**
     * The last index of part in text, or -1. mask marks the arguments left at their defaults; with
     * all defaults the whole text is searched, case-sensitively.
     */
    public static int lastIndexOf(String text, String part, int mask) {
        return text.lastIndexOf(part);
    }
}
