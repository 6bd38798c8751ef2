/*
 * Returns the first i characters of a string, or the whole string when i is greater than its
 * length.
 */
package app.core;

public abstract class StringTakeKt extends StringExtensions {
    public static final String take(int i, String str) {
        Preconditions.checkNotNullParameter(str, "<this>");
        // A negative count throws IllegalArgumentException. Example: take(3, "hello") gives "hel"
        // and take(9, "hi") gives "hi".
        if (i >= 0) {
            int length = str.length();
            String substring = str.substring(0, i > length ? length : i);
            Preconditions.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            return substring;
        }
        throw new IllegalArgumentException(Utils.concatWithInt("Requested character count ", i, " is less than zero.").toString());
    }
}
