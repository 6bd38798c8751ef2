/*
 * Wraps a char array as TypefaceData, storing the caller's array reference rather than a copy.
 */
package app.core;

public final class CharTypeface extends TypefaceData {
    public final char[] chars;

    public CharTypeface(char[] cArr) {
        this.chars = cArr;
    }
}
