package app.core;

/**
 * Walks a text's characters, forwards or backwards, reading each one's bidi directionality.
 */
public final class DirectionScanner {
    /**
     * Directionality of the characters below U+0700, looked up once.
     */
    public static final byte[] DIR_TYPE_CACHE = new byte[0x700];

    static {
        for (int i = 0; i < 0x700; i++) {
            DIR_TYPE_CACHE[i] = Character.getDirectionality(i);
        }
    }

    public final CharSequence text;
    public final int length;
    public int charIndex;
    public char lastChar;

    public DirectionScanner(CharSequence text) {
        this.text = text;
        this.length = text.length();
    }

    /**
     * Steps back over one character (a surrogate pair counts as one) and returns its
     * directionality.
     */
    public final byte dirTypeBackward() {
        lastChar = text.charAt(charIndex - 1);
        if (Character.isLowSurrogate(lastChar)) {
            int codePoint = Character.codePointBefore(text, charIndex);
            charIndex -= Character.charCount(codePoint);
            return Character.getDirectionality(codePoint);
        }
        charIndex--;
        return lastChar < 0x700 ? DIR_TYPE_CACHE[lastChar] : Character.getDirectionality(lastChar);
    }
}
