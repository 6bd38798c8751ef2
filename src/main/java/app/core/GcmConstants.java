package app.core;

/**
 * Turns type URLs into bytes.
 */
public final class GcmConstants {
    private GcmConstants() {
    }

    /**
     * The bytes of a string of printable ASCII characters (33 to 126); any other character is a
     * programming error.
     */
    public static ByteData toBytesFromPrintableAscii(String s) {
        byte[] bytes = new byte[s.length()];
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < '!' || c > '~') {
                throw new IllegalArgumentException("Not a printable ASCII character: " + c);
            }
            bytes[i] = (byte) c;
        }
        return ByteData.of(bytes);
    }

    public static ByteData toBytes(String s) {
        return toBytesFromPrintableAscii(s);
    }
}
