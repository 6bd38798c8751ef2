package app.core;

import java.util.Arrays;

/**
 * State of one base 64 decoding: the output and how much of it is written, the bits of the group
 * read so far, and the state (0-3 characters of a group read, 4 and 5 padding, 6 error).
 */
public final class Base64Decoder {
    /**
     * Value of each byte in the standard alphabet; -1 for characters that are skipped, -2 for '='.
     */
    public static final int[] DECODE = new int[256];

    static {
        Arrays.fill(DECODE, -1);
        byte[] alphabet = Base64Encoder.ALPHABET;
        for (int i = 0; i < alphabet.length; i++) {
            DECODE[alphabet[i]] = i;
        }
        DECODE['='] = -2;
    }

    public final byte[] output;
    public int op;
    public int state;
    public int value;
    public final int[] alphabet = DECODE;

    public Base64Decoder(byte[] output) {
        this.output = output;
    }
}
