/*
 * Static helpers for encoding QR data: a table of alphanumeric character values built once when
 * the class loads, a check of whether a bit count fits a version at an error correction level, a
 * Shift_JIS test for Kanji mode, and appendBytes, which packs content into a BitArray with each
 * mode's grouping and bit widths.
 */
package app.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Helpers of the QR encoder: the alphanumeric mode's character values, the capacity check and the
 * writing of data bits in each mode.
 */
public final class EncoderUtils {
    /** The value of each character below '`' in alphanumeric mode, or -1. */
    public static final int[] ALPHANUMERIC_TABLE = new int[96];
    public static final Charset DEFAULT_CHARSET = StandardCharsets.ISO_8859_1;

    static {
        // Every slot starts at -1, so a character outside the 45-character set maps to -1 and
        // makes appendBytes throw.
        java.util.Arrays.fill(ALPHANUMERIC_TABLE, -1);
        String characters = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:";
        for (int i = 0; i < characters.length(); i++) {
            ALPHANUMERIC_TABLE[characters.charAt(i)] = i;
        }
    }

    /** Whether numInputBits fit the data codewords of the version at the level. */
    public static boolean canFit(int numInputBits, QrVersion version, ErrorCorrectionLevel ecLevel) {
        // Data bytes are the total codewords less the error correction codewords, which are the
        // block count summed over the groups times flags; for example, 100 codewords with 4 blocks
        // of 18 leaves 28 bytes.
        DialogBuilder ecBlocks = version.ecBlocks[ecLevel.ordinal()];
        int numBlocks = 0;
        for (JsonElement2 group : (JsonElement2[]) ecBlocks.store) {
            numBlocks += group.count();
        }
        int numDataBytes = version.totalCodewords - numBlocks * ecBlocks.flags;
        // (bits + 7) / 8 rounds up, so 9 bits need 2 bytes.
        return numDataBytes >= (numInputBits + 7) / 8;
    }

    /** Whether the text is all double-byte Shift_JIS characters of the Kanji mode's ranges. */
    public static boolean isKanjiEncodable(String content) {
        byte[] bytes = content.getBytes(CharsetConstants.SHIFT_JIS);
        // An odd byte count means some character took one byte, which Kanji mode can't carry;
        // after that only the lead byte of each pair is checked.
        if (bytes.length % 2 != 0) {
            return false;
        }
        for (int i = 0; i < bytes.length; i += 2) {
            int first = bytes[i] & 0xFF;
            if ((first < 0x81 || first > 0x9F) && (first < 0xE0 || first > 0xEB)) {
                return false;
            }
        }
        return true;
    }

    /** Writes the content's data bits in the given mode. */
    public static void appendBytes(String content, QrMode mode, BitArray bits, Charset encoding) throws CodeException {
        switch (mode) {
            case NUMERIC: {
                int length = content.length();
                int i = 0;
                while (i < length) {
                    int num1 = content.charAt(i) - '0';
                    // Digits go in groups of three as 10 bits, a trailing pair as 7 bits and a
                    // lone digit as 4 bits; for example, "12345" writes 123 in 10 bits, then 45 in
                    // 7.
                    if (i + 2 < length) {
                        int num2 = content.charAt(i + 1) - '0';
                        int num3 = content.charAt(i + 2) - '0';
                        bits.pushBits(num1 * 100 + num2 * 10 + num3, 10);
                        i += 3;
                    } else if (i + 1 < length) {
                        int num2 = content.charAt(i + 1) - '0';
                        bits.pushBits(num1 * 10 + num2, 7);
                        i += 2;
                    } else {
                        bits.pushBits(num1, 4);
                        i++;
                    }
                }
                return;
            }
            case ALPHANUMERIC: {
                int length = content.length();
                int i = 0;
                while (i < length) {
                    int code1 = alphanumericCode(content.charAt(i));
                    if (code1 == -1) {
                        throw new CodeException();
                    }
                    if (i + 1 < length) {
                        int code2 = alphanumericCode(content.charAt(i + 1));
                        if (code2 == -1) {
                            throw new CodeException();
                        }
                        // Two characters pack as first * 45 + second in 11 bits; for example, "AB"
                        // gives 10 * 45 + 11 = 461.
                        bits.pushBits(code1 * 45 + code2, 11);
                        i += 2;
                    } else {
                        bits.pushBits(code1, 6);
                        i++;
                    }
                }
                return;
            }
            case BYTE:
                for (byte b : content.getBytes(encoding)) {
                    bits.pushBits(b, 8);
                }
                return;
            case KANJI: {
                byte[] bytes = content.getBytes(CharsetConstants.SHIFT_JIS);
                if (bytes.length % 2 != 0) {
                    throw new CodeException("Kanji byte size not even");
                }
                for (int i = 0; i < bytes.length - 1; i += 2) {
                    // The two bytes form one code, and the base of its range is subtracted; for
                    // example, 0x935F becomes 0x121F, then 0x12 * 0xC0 + 0x1F = 3487.
                    int code = ((bytes[i] & 0xFF) << 8) | (bytes[i + 1] & 0xFF);
                    int subtracted = -1;
                    if (code >= 0x8140 && code <= 0x9FFC) {
                        subtracted = code - 0x8140;
                    } else if (code >= 0xE040 && code <= 0xEBBF) {
                        subtracted = code - 0xC140;
                    }
                    if (subtracted == -1) {
                        throw new CodeException("Invalid byte sequence");
                    }
                    bits.pushBits((subtracted >> 8) * 0xC0 + (subtracted & 0xFF), 13);
                }
                return;
            }
            default:
                throw new CodeException("Invalid mode: " + mode);
        }
    }

    private static int alphanumericCode(char c) {
        // A character at or beyond the table's 96 entries has no alphanumeric value.
        return c < ALPHANUMERIC_TABLE.length ? ALPHANUMERIC_TABLE[c] : -1;
    }
}
