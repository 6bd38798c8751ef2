package app.core;

/**
 * Checks UTF-8 byte ranges. Kind 1 is the variant for platforms with direct memory access; both
 * check the same way here. partialValidate gives 0 for complete, well-formed text, -1 for
 * malformed text, and 1 when the range ends inside a character.
 */
public final class Utf8Processor {
    public final int kind;

    public Utf8Processor(int kind) {
        this.kind = kind;
    }

    public final String decodeUtf8(int index, byte[] bytes, int size) throws InvalidProtocolBufferException2 {
        if (partialValidate(bytes, index, index + size) != 0) {
            throw new InvalidProtocolBufferException2("Protocol message had invalid UTF-8.");
        }
        return new String(bytes, index, size, ProtoInternal.UTF_8);
    }

    public final int partialValidate(byte[] bytes, int index, int limit) {
        int i = index;
        while (i < limit) {
            int b = bytes[i] & 0xFF;
            int extra;
            int min;
            if (b < 0x80) {
                i++;
                continue;
            } else if (b >= 0xC2 && b <= 0xDF) {
                extra = 1;
                min = 0x80;
            } else if (b >= 0xE0 && b <= 0xEF) {
                extra = 2;
                min = 0x800;
            } else if (b >= 0xF0 && b <= 0xF4) {
                extra = 3;
                min = 0x10000;
            } else {
                return -1;
            }
            int codePoint = b & (0x3F >> extra);
            for (int k = 1; k <= extra; k++) {
                if (i + k >= limit) {
                    return 1;
                }
                int c = bytes[i + k] & 0xFF;
                if ((c & 0xC0) != 0x80) {
                    return -1;
                }
                codePoint = (codePoint << 6) | (c & 0x3F);
            }
            if (codePoint < min || codePoint > 0x10FFFF || (codePoint >= 0xD800 && codePoint <= 0xDFFF)) {
                return -1;
            }
            i += extra + 1;
        }
        return 0;
    }
}
