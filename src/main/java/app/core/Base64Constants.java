package app.core;

public abstract class Base64Constants {

    /** Byte array of Base64 standard alphabet. */
    public static final byte[] BASE64_STANDARD_BYTES;

    static {
        // touches ByteString so it is initialized first
        ByteString empty = ByteString.EMPTY;
        // Index 0 to 63 maps to the alphabet character, e.g. 26 → 'a', 62 → '+'.
        BASE64_STANDARD_BYTES = ByteStrings
                .encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/")
                .data;
        // Base64 url alphabet, encoded but not kept
        ByteStrings.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
