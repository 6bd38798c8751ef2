package app.core;

/**
 * State of one base 64 encoding: the output and how much of it is written, the one or two input
 * bytes still waiting for a full group, and the groups left before a line break (-1: no breaks).
 */
public final class Base64Encoder {
    /**
     * The standard alphabet, indexed by 6-bit value.
     */
    public static final byte[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(Base64Codec.UTF8);

    public byte[] output;
    public int op;
    public final byte[] tail = new byte[2];
    public int tailLen;
    public int count = -1;
}
