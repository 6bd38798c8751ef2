/*
 * Holds fixed tables for the 40 QR code versions and builds one QrVersion per version once, when
 * the class loads. Each instance keeps the version's alignment pattern centres, one DialogBuilder
 * per error-correction level built from the matching BLOCKS row, and the total codeword count.
 * forNumber returns these shared instances by number. decode maps 18 read version-information bits
 * to the nearest version from 7 to 40 by comparing them with versionInfo.
 */
package app.core;

/**
 * A QR code version, 1 to 40: its size is number * 4 + 17 modules a side. ecBlocks holds, for the
 * levels L, M, Q and H in that order, the EC codewords per block (flags) and the block groups
 * (store, JsonElement2[]).
 */
public final class QrVersion {
    /** Per version: for L, M, Q and H, EC codewords per block, then count and data codewords of two groups. */
    private static final int[][] BLOCKS = {
            {7, 1, 19, 0, 0, 10, 1, 16, 0, 0, 13, 1, 13, 0, 0, 17, 1, 9, 0, 0},
            {10, 1, 34, 0, 0, 16, 1, 28, 0, 0, 22, 1, 22, 0, 0, 28, 1, 16, 0, 0},
            {15, 1, 55, 0, 0, 26, 1, 44, 0, 0, 18, 2, 17, 0, 0, 22, 2, 13, 0, 0},
            {20, 1, 80, 0, 0, 18, 2, 32, 0, 0, 26, 2, 24, 0, 0, 16, 4, 9, 0, 0},
            {26, 1, 108, 0, 0, 24, 2, 43, 0, 0, 18, 2, 15, 2, 16, 22, 2, 11, 2, 12},
            {18, 2, 68, 0, 0, 16, 4, 27, 0, 0, 24, 4, 19, 0, 0, 28, 4, 15, 0, 0},
            {20, 2, 78, 0, 0, 18, 4, 31, 0, 0, 18, 2, 14, 4, 15, 26, 4, 13, 1, 14},
            {24, 2, 97, 0, 0, 22, 2, 38, 2, 39, 22, 4, 18, 2, 19, 26, 4, 14, 2, 15},
            {30, 2, 116, 0, 0, 22, 3, 36, 2, 37, 20, 4, 16, 4, 17, 24, 4, 12, 4, 13},
            {18, 2, 68, 2, 69, 26, 4, 43, 1, 44, 24, 6, 19, 2, 20, 28, 6, 15, 2, 16},
            {20, 4, 81, 0, 0, 30, 1, 50, 4, 51, 28, 4, 22, 4, 23, 24, 3, 12, 8, 13},
            {24, 2, 92, 2, 93, 22, 6, 36, 2, 37, 26, 4, 20, 6, 21, 28, 7, 14, 4, 15},
            {26, 4, 107, 0, 0, 22, 8, 37, 1, 38, 24, 8, 20, 4, 21, 22, 12, 11, 4, 12},
            {30, 3, 115, 1, 116, 24, 4, 40, 5, 41, 20, 11, 16, 5, 17, 24, 11, 12, 5, 13},
            {22, 5, 87, 1, 88, 24, 5, 41, 5, 42, 30, 5, 24, 7, 25, 24, 11, 12, 7, 13},
            {24, 5, 98, 1, 99, 28, 7, 45, 3, 46, 24, 15, 19, 2, 20, 30, 3, 15, 13, 16},
            {28, 1, 107, 5, 108, 28, 10, 46, 1, 47, 28, 1, 22, 15, 23, 28, 2, 14, 17, 15},
            {30, 5, 120, 1, 121, 26, 9, 43, 4, 44, 28, 17, 22, 1, 23, 28, 2, 14, 19, 15},
            {28, 3, 113, 4, 114, 26, 3, 44, 11, 45, 26, 17, 21, 4, 22, 26, 9, 13, 16, 14},
            {28, 3, 107, 5, 108, 26, 3, 41, 13, 42, 30, 15, 24, 5, 25, 28, 15, 15, 10, 16},
            {28, 4, 116, 4, 117, 26, 17, 42, 0, 0, 28, 17, 22, 6, 23, 30, 19, 16, 6, 17},
            {28, 2, 111, 7, 112, 28, 17, 46, 0, 0, 30, 7, 24, 16, 25, 24, 34, 13, 0, 0},
            {30, 4, 121, 5, 122, 28, 4, 47, 14, 48, 30, 11, 24, 14, 25, 30, 16, 15, 14, 16},
            {30, 6, 117, 4, 118, 28, 6, 45, 14, 46, 30, 11, 24, 16, 25, 30, 30, 16, 2, 17},
            {26, 8, 106, 4, 107, 28, 8, 47, 13, 48, 30, 7, 24, 22, 25, 30, 22, 15, 13, 16},
            {28, 10, 114, 2, 115, 28, 19, 46, 4, 47, 28, 28, 22, 6, 23, 30, 33, 16, 4, 17},
            {30, 8, 122, 4, 123, 28, 22, 45, 3, 46, 30, 8, 23, 26, 24, 30, 12, 15, 28, 16},
            {30, 3, 117, 10, 118, 28, 3, 45, 23, 46, 30, 4, 24, 31, 25, 30, 11, 15, 31, 16},
            {30, 7, 116, 7, 117, 28, 21, 45, 7, 46, 30, 1, 23, 37, 24, 30, 19, 15, 26, 16},
            {30, 5, 115, 10, 116, 28, 19, 47, 10, 48, 30, 15, 24, 25, 25, 30, 23, 15, 25, 16},
            {30, 13, 115, 3, 116, 28, 2, 46, 29, 47, 30, 42, 24, 1, 25, 30, 23, 15, 28, 16},
            {30, 17, 115, 0, 0, 28, 10, 46, 23, 47, 30, 10, 24, 35, 25, 30, 19, 15, 35, 16},
            {30, 17, 115, 1, 116, 28, 14, 46, 21, 47, 30, 29, 24, 19, 25, 30, 11, 15, 46, 16},
            {30, 13, 115, 6, 116, 28, 14, 46, 23, 47, 30, 44, 24, 7, 25, 30, 59, 16, 1, 17},
            {30, 12, 121, 7, 122, 28, 12, 47, 26, 48, 30, 39, 24, 14, 25, 30, 22, 15, 41, 16},
            {30, 6, 121, 14, 122, 28, 6, 47, 34, 48, 30, 46, 24, 10, 25, 30, 2, 15, 64, 16},
            {30, 17, 122, 4, 123, 28, 29, 46, 14, 47, 30, 49, 24, 10, 25, 30, 24, 15, 46, 16},
            {30, 4, 122, 18, 123, 28, 13, 46, 32, 47, 30, 48, 24, 14, 25, 30, 42, 15, 32, 16},
            {30, 20, 117, 4, 118, 28, 40, 47, 7, 48, 30, 43, 24, 22, 25, 30, 10, 15, 67, 16},
            {30, 19, 118, 6, 119, 28, 18, 47, 31, 48, 30, 34, 24, 34, 25, 30, 20, 15, 61, 16},
    };
    /**
     * Per version, the centre coordinates of the alignment patterns; version 1 has none. The last
     * entry is the side minus 7: version 2 is 25 modules wide and ends at 18, and version 40 is
     * 177 wide and ends at 170.
     */
    private static final int[][] ALIGNMENT_CENTERS = {
            {},
            {6, 18},
            {6, 22},
            {6, 26},
            {6, 30},
            {6, 34},
            {6, 22, 38},
            {6, 24, 42},
            {6, 26, 46},
            {6, 28, 50},
            {6, 30, 54},
            {6, 32, 58},
            {6, 34, 62},
            {6, 26, 46, 66},
            {6, 26, 48, 70},
            {6, 26, 50, 74},
            {6, 30, 54, 78},
            {6, 30, 56, 82},
            {6, 30, 58, 86},
            {6, 34, 62, 90},
            {6, 28, 50, 72, 94},
            {6, 26, 50, 74, 98},
            {6, 30, 54, 78, 102},
            {6, 28, 54, 80, 106},
            {6, 32, 58, 84, 110},
            {6, 30, 58, 86, 114},
            {6, 34, 62, 90, 118},
            {6, 26, 50, 74, 98, 122},
            {6, 30, 54, 78, 102, 126},
            {6, 26, 52, 78, 104, 130},
            {6, 30, 56, 82, 108, 134},
            {6, 34, 60, 86, 112, 138},
            {6, 30, 58, 86, 114, 142},
            {6, 34, 62, 90, 118, 146},
            {6, 30, 54, 78, 102, 126, 150},
            {6, 24, 50, 76, 102, 128, 154},
            {6, 28, 54, 80, 106, 132, 158},
            {6, 32, 58, 84, 110, 136, 162},
            {6, 26, 54, 82, 110, 138, 166},
            {6, 30, 58, 86, 114, 142, 170},
    };
    /**
     * Index number - 1 holds version number, filled by the static block, so forNumber hands out
     * the same instance on every call.
     */
    private static final QrVersion[] VERSIONS = new QrVersion[40];

    static {
        // Row i of both tables belongs to version i + 1, so both tables must keep 40 rows in
        // version order.
        for (int i = 0; i < 40; i++) {
            VERSIONS[i] = new QrVersion(i + 1, ALIGNMENT_CENTERS[i], BLOCKS[i]);
        }
    }

    public final int number;
    /**
     * This is the table's own row, shared rather than copied.
     */
    public final int[] alignmentPatternCenters;
    /**
     * Indexed 0 to 3 for L, M, Q and H, the order of the groups of five ints in each BLOCKS row.
     */
    public final DialogBuilder[] ecBlocks;
    /**
     * Data plus EC codewords over all blocks; the constructor shows why one level's sum serves
     * here.
     */
    public final int totalCodewords;

    private QrVersion(int number, int[] alignmentPatternCenters, int[] blocks) {
        this.number = number;
        this.alignmentPatternCenters = alignmentPatternCenters;
        this.ecBlocks = new DialogBuilder[4];
        int total = 0;
        for (int level = 0; level < 4; level++) {
            // Each level takes five ints: EC codewords per block, then count and data codewords of
            // the first and second group. Q is level 2, so its ints start at offset 10.
            int offset = level * 5;
            int ecCodewords = blocks[offset];
            JsonElement2 first = new JsonElement2(blocks[offset + 1], blocks[offset + 2]);
            // A second-group count of zero means there is only one group. Version 5 at Q, {18, 2,
            // 15, 2, 16}, gives two blocks of 15 data codewords and two blocks of 16, each block
            // with 18 EC codewords.
            JsonElement2[] groups = blocks[offset + 3] == 0 ? new JsonElement2[]{first}
                    : new JsonElement2[]{first, new JsonElement2(blocks[offset + 3], blocks[offset + 4])};
            this.ecBlocks[level] = new DialogBuilder(ecCodewords, groups);
            // The sum restarts for each level, so only H's sum is kept. For version 5 each level
            // gives 134 (L: 1 × (108 + 26); H: 2 × (11 + 22) + 2 × (12 + 22)), so there the choice
            // of level doesn't change the result.
            total = 0;
            for (JsonElement2 group : groups) {
                total += group.count() * (group.dataCodewords + ecCodewords);
            }
        }
        this.totalCodewords = total;
    }

    public static QrVersion forNumber(int number) {
        // Only 1 to 40 are accepted; any other number throws instead of indexing outside VERSIONS.
        if (number < 1 || number > 40) {
            throw new IllegalArgumentException();
        }
        return VERSIONS[number - 1];
    }

    /**
     * The version whose 18-bit version information lies closest to versionBits, within three bit
     * errors, or null. The information is the 6-bit number and its BCH(18,6) check bits.
     */
    public static QrVersion decode(int versionBits) {
        int bestDifference = Integer.MAX_VALUE;
        int bestVersion = 0;
        // Only versions 7 and up carry version information, so lower versions are never
        // candidates. The distance is the popcount of the XOR, which counts the differing bits.
        for (int number = 7; number <= 40; number++) {
            int difference = Integer.bitCount(versionInfo(number) ^ versionBits);
            // Strictly less keeps the lower version on a tie.
            if (difference < bestDifference) {
                bestVersion = number;
                bestDifference = difference;
            }
        }
        // More than three differing bits counts as no match and gives null. bestVersion is always
        // set, because the first candidate beats MAX_VALUE.
        return bestDifference <= 3 ? forNumber(bestVersion) : null;
    }

    /** The 18-bit version information of the given version: the number, then the remainder by 0x1F25. */
    public static int versionInfo(int number) {
        // Long division by the degree-12 generator 0x1F25: the 6-bit number is shifted above 12
        // zero check bits.
        int remainder = number << 12;
        for (int bit = 17; bit >= 12; bit--) {
            // Each set bit from 17 down to 12 is cleared by an XOR with the generator shifted
            // under it. This leaves a remainder below 4096 that fits in the low 12 bits.
            if ((remainder & (1 << bit)) != 0) {
                remainder ^= 0x1F25 << (bit - 12);
            }
        }
        // For version 7, 0x7000 has bit 14 set, and XOR with 0x1F25 << 2 = 0x7C94 gives 0xC94.
        // Bits 13 and 12 are then clear, so the result is 0x07C94.
        return (number << 12) | remainder;
    }
}
