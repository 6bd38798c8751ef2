package app.core;

/**
 * Base of the string helper holders.
 */
public abstract class StringExtensions {
    /** Whether every character is whitespace; an empty string is blank. */
    public static boolean isBlank(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** s without its leading and trailing whitespace. */
    public static CharSequence trim(String s) {
        int start = 0;
        int end = s.length();
        while (start < end && Character.isWhitespace(s.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(s.charAt(end - 1))) {
            end--;
        }
        return s.substring(start, end);
    }

    /** Equal ignoring case; two nulls are equal. */
    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return ignoreCase ? s.regionMatches(true, 0, prefix, 0, prefix.length()) : s.startsWith(prefix);
    }

    /**
     * The index of c in s from startIndex, or -1. Bits of defaults say which arguments take their
     * default instead: 2 the start index (0), 4 the case rule (case counts).
     */
    public static int indexOf(String s, char c, int startIndex, boolean ignoreCase, int defaults) {
        int from = (defaults & 2) != 0 ? 0 : startIndex;
        if ((defaults & 4) != 0 || !ignoreCase) {
            return s.indexOf(c, from);
        }
        for (int i = Math.max(from, 0); i < s.length(); i++) {
            char ch = s.charAt(i);
            if (Character.toUpperCase(ch) == Character.toUpperCase(c) || Character.toLowerCase(ch) == Character.toLowerCase(c)) {
                return i;
            }
        }
        return -1;
    }
}
