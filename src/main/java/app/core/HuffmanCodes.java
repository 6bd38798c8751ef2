package app.core;

import java.util.Arrays;

/**
 * The HPACK Huffman code (RFC 7541, Appendix B). It is canonical, so each byte's code follows from
 * the code lengths alone. root is the decoding tree, 8 bits a level: an inner node (mode 4, with
 * children) or a leaf whose width is the byte and whose height is the bits its code uses in the
 * last level.
 */
public final class HuffmanCodes {
    private static final byte[] CODE_LENGTHS = {
            13, 23, 28, 28, 28, 28, 28, 28, 28, 24, 30, 28, 28, 30, 28, 28, 28, 28, 28, 28, 28, 28, 30, 28, 28, 28, 28, 28, 28, 28, 28, 28,
            6, 10, 10, 12, 13, 6, 8, 11, 10, 10, 8, 11, 8, 6, 6, 6, 5, 5, 5, 6, 6, 6, 6, 6, 6, 6, 7, 8, 15, 6, 12, 10,
            13, 6, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 7, 8, 13, 19, 13, 14, 6,
            15, 5, 6, 5, 6, 5, 6, 6, 6, 5, 7, 7, 6, 6, 6, 5, 6, 7, 6, 5, 5, 6, 7, 7, 7, 7, 7, 15, 11, 14, 13, 28,
            20, 22, 20, 20, 22, 22, 22, 23, 22, 23, 23, 23, 23, 23, 24, 23, 24, 24, 22, 23, 24, 23, 23, 23, 23, 21, 22, 23, 22, 23, 23, 24,
            22, 21, 20, 22, 22, 23, 23, 21, 23, 22, 22, 24, 21, 22, 23, 23, 21, 21, 22, 21, 23, 22, 23, 23, 20, 22, 22, 22, 23, 22, 22, 23,
            26, 26, 20, 19, 22, 23, 22, 25, 26, 26, 26, 27, 27, 26, 24, 25, 19, 21, 26, 27, 27, 26, 27, 24, 21, 21, 26, 26, 28, 27, 27, 27,
            20, 24, 20, 21, 22, 21, 21, 23, 22, 22, 25, 25, 24, 24, 26, 23, 26, 27, 26, 26, 27, 27, 27, 27, 27, 28, 27, 27, 27, 27, 27, 26,
    };

    /** The code of each byte value, in its low CODE_LENGTHS bits. */
    public static final int[] codes = new int[256];
    public static final MultiModeBuffer root = new MultiModeBuffer(4);

    static {
        // Codes are handed out in order of length, then byte value, each one more than the last
        // and shifted left when the length grows.
        Integer[] order = new Integer[256];
        for (int i = 0; i < 256; i++) {
            order[i] = i;
        }
        Arrays.sort(order, (a, b) -> CODE_LENGTHS[a] != CODE_LENGTHS[b] ? CODE_LENGTHS[a] - CODE_LENGTHS[b] : a - b);
        int code = 0;
        for (int k = 0; k < 256; k++) {
            int symbol = order[k];
            if (k > 0) {
                code = (code + 1) << (CODE_LENGTHS[symbol] - CODE_LENGTHS[order[k - 1]]);
            }
            codes[symbol] = code;
            addCode(symbol, code, CODE_LENGTHS[symbol]);
        }
    }

    private HuffmanCodes() {
    }

    private static void addCode(int symbol, int code, int bitCount) {
        MultiModeBuffer leaf = new MultiModeBuffer(symbol, bitCount, 4);
        MultiModeBuffer node = root;
        while (bitCount > 8) {
            bitCount -= 8;
            MultiModeBuffer[] children = (MultiModeBuffer[]) node.storage;
            int index = (code >>> bitCount) & 0xff;
            if (children[index] == null) {
                children[index] = new MultiModeBuffer(4);
            }
            node = children[index];
        }
        // A leaf fills every slot whose top bits are its code's last bits.
        int shift = 8 - bitCount;
        int start = (code << shift) & 0xff;
        Arrays.fill((MultiModeBuffer[]) node.storage, start, start + (1 << shift), leaf);
    }
}
