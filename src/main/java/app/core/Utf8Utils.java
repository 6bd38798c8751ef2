/*
 * UTF-8 helpers. encodedLength counts the bytes needed to encode a CharSequence and rejects
 * unpaired surrogates and totals that overflow int. isWellFormedRange delegates to a shared
 * Utf8Processor. The packing methods fold the trailing bytes of an incomplete sequence into one
 * int state. The processor is chosen once in the static initializer: variant 1 when both
 * UnsafeMemory access flags are set and the platform is not Android, variant 0 otherwise.
 */
package app.core;

public abstract class Utf8Utils
{
    public static final Utf8Processor PROCESSOR;
    
    static {
        PROCESSOR = (UnsafeMemory.arrayAccessAvailable && UnsafeMemory.directAccessAvailable && !DeviceInfoHelper.isAndroid()) ? new Utf8Processor(1) : new Utf8Processor(0);
    }
    
    /**
     * Starts at one byte per char, adds one for each char from U+0080 to U+07FF and two for each
     * char at U+0800 or above. A surrogate pair adds two for its first half and skips the second,
     * so a pair totals four. For example, "aé€" gives 1 + 2 + 3 = 6.
     */
    public static int encodedLength(final CharSequence charSequence) {
        final int length = charSequence.length();
        int extra = 0;
        int index;
        // Skip the leading ASCII-only prefix.
        for (index = 0; index < length && charSequence.charAt(index) < '\u0080'; index++) {
        }
        int utf8Length = length;
        while (index < length) {
            final char c = charSequence.charAt(index);
            if (c < '\u0800') {
                // (127 - c) >>> 31 is 1 when c exceeds 127 and 0 otherwise, adding the second byte
                // without a branch.
                utf8Length += 127 - c >>> 31;
                index++;
                continue;
            }
            // From the first char at U+0800 or above, the rest of the sequence is counted in this
            // inner loop, which also handles surrogates; the outer loop then exits.
            final int totalLength = charSequence.length();
            for (; index < totalLength; index++) {
                final char c2 = charSequence.charAt(index);
                if (c2 < '\u0800') {
                    extra += 127 - c2 >>> 31;
                } else {
                    extra += 2;
                    if ('\ud800' <= c2 && c2 <= '\udfff') {
                        // codePointAt returns a value below 65536 only for a surrogate that is not
                        // part of a valid pair, such as a lone high surrogate at the end or a lone
                        // low surrogate.
                        if (Character.codePointAt(charSequence, index) < 65536) {
                            throw new UnpairedSurrogateException(index, totalLength);
                        }
                        index++;
                    }
                }
            }
            utf8Length += extra;
            break;
        }
        // Only int overflow can make the total smaller than the char count; adding 2^32 recovers
        // the real length for the message.
        if (utf8Length < length) {
            throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (utf8Length + 4294967296L));
        }
        return utf8Length;
    }
    
    public static boolean isWellFormedRange(final int index, final byte[] bytes, final int limit) {
        // Only a zero result from partialValidate counts as well formed.
        return Utf8Utils.PROCESSOR.partialValidate(bytes, index, limit) == 0;
    }
    
    public static int packThreeBytes(final int byte1, final int byte2, final int byte3) {
        // As signed bytes, -12 is 0xF4, the highest allowed lead byte, and -65 is 0xBF, the
        // highest continuation byte. If the bytes pass, they are combined by XOR with 8-bit shifts
        // into one state int; otherwise the result is -1.
        if (byte1 <= -12 && byte2 <= -65 && byte3 <= -65) {
            return byte1 ^ byte2 << 8 ^ byte3 << 16;
        }
        return -1;
    }
    
    public static int packTwoBytes(final int byte1, final int byte2) {
        if (byte1 <= -12 && byte2 <= -65) {
            return byte1 ^ byte2 << 8;
        }
        return -1;
    }
    
    /**
     * index is just past the lead byte, and limit - index is how many bytes follow it, 0 to 2; any
     * other count raises AssertionError. For example, index 5 and limit 7 pack bytes 4, 5 and 6.
     */
    public static int partialIsValidUtf8(final int index, final byte[] bytes, final int limit) {
        final byte first = bytes[index - 1];
        switch (limit - index) {
            case 2: {
                return packThreeBytes(first, bytes[index], bytes[index + 1]);
            }
            case 1: {
                return packTwoBytes(first, bytes[index]);
            }
            case 0: {
                // A lone lead byte above 0xF4 (greater than -12 as a signed byte) yields -1;
                // otherwise the byte itself is the state.
                return (first > -12) ? -1 : first;
            }
            default: {
                throw new AssertionError();
            }
        }
    }
}
