package app.core;

/**
 * Lays out a QR code's modules: finder, separator, alignment and timing patterns, format and
 * version information, then the data bits with the mask. A cell holds 1 (dark), 0 (light) or -1
 * (not yet set).
 */
public final class MatrixBuilder {

    public static void buildMatrix(BitArray dataBits, ErrorCorrectionLevel ecLevel, QrVersion version, int maskPattern, MultiModeBuffer matrix) throws CodeException {
        byte[][] cells = (byte[][]) matrix.storage;
        for (byte[] row : cells) {
            java.util.Arrays.fill(row, (byte) -1);
        }
        int size = matrix.width;
        // Finder patterns with their light separators in three corners, and the dark module.
        embedFinder(matrix, 0, 0);
        embedFinder(matrix, size - 7, 0);
        embedFinder(matrix, 0, size - 7);
        for (int i = 0; i < 8; i++) {
            matrix.setCell(i, 7, 0);
            matrix.setCell(size - 8 + i, 7, 0);
            matrix.setCell(i, size - 8, 0);
            matrix.setCell(7, i, 0);
            matrix.setCell(size - 8, i, 0);
            matrix.setCell(7, size - 8 + i, 0);
        }
        matrix.setCell(8, size - 8, 1);
        // Alignment patterns wherever their centre is still free, then the timing patterns.
        int[] centers = version.alignmentPatternCenters;
        for (int y : centers) {
            for (int x : centers) {
                if (matrix.getCell(x, y) == -1) {
                    for (int dy = -2; dy <= 2; dy++) {
                        for (int dx = -2; dx <= 2; dx++) {
                            matrix.setCell(x + dx, y + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1 ? 1 : 0);
                        }
                    }
                }
            }
        }
        for (int i = 8; i < size - 8; i++) {
            int bit = (i + 1) % 2;
            if (matrix.getCell(i, 6) == -1) {
                matrix.setCell(i, 6, bit);
            }
            if (matrix.getCell(6, i) == -1) {
                matrix.setCell(6, i, bit);
            }
        }
        // Format information: level and mask with their BCH(15,5) check bits, masked by 0x5412;
        // bit 0 goes first, in both copies.
        int typeInfo = (ecLevel.bits << 3) | maskPattern;
        int formatBits = ((typeInfo << 10) | bchRemainder(typeInfo << 10, 0x537, 10)) ^ 0x5412;
        int[][] firstCopy = {{8, 0}, {8, 1}, {8, 2}, {8, 3}, {8, 4}, {8, 5}, {8, 7}, {8, 8}, {7, 8}, {5, 8}, {4, 8}, {3, 8}, {2, 8}, {1, 8}, {0, 8}};
        for (int i = 0; i < 15; i++) {
            int bit = (formatBits >> i) & 1;
            matrix.setCell(firstCopy[i][0], firstCopy[i][1], bit);
            if (i < 8) {
                matrix.setCell(size - i - 1, 8, bit);
            } else {
                matrix.setCell(8, size - 7 + (i - 8), bit);
            }
        }
        // Version information from version 7 on, in two 6 by 3 blocks.
        if (version.number >= 7) {
            int versionInfo = QrVersion.versionInfo(version.number);
            int bitIndex = 0;
            for (int i = 0; i < 6; i++) {
                for (int j = 0; j < 3; j++) {
                    int bit = (versionInfo >> bitIndex) & 1;
                    bitIndex++;
                    matrix.setCell(i, size - 11 + j, bit);
                    matrix.setCell(size - 11 + j, i, bit);
                }
            }
        }
        // Data bits in two-column strips from the bottom right, upwards then downwards,
        // skipping the vertical timing column; free cells past the data stay light.
        MaskPattern mask = maskPattern == -1 ? null : MaskPattern.values()[maskPattern];
        int bitIndex = 0;
        int direction = -1;
        int x = size - 1;
        int y = size - 1;
        while (x > 0) {
            if (x == 6) {
                x--;
            }
            while (y >= 0 && y < size) {
                for (int i = 0; i < 2; i++) {
                    int xx = x - i;
                    if (matrix.getCell(xx, y) != -1) {
                        continue;
                    }
                    boolean bit = false;
                    if (bitIndex < dataBits.size) {
                        bit = dataBits.get(bitIndex);
                        bitIndex++;
                    }
                    if (mask != null && mask.isMasked(y, xx)) {
                        bit = !bit;
                    }
                    matrix.setCell(xx, y, bit ? 1 : 0);
                }
                y += direction;
            }
            direction = -direction;
            y += direction;
            x -= 2;
        }
        if (bitIndex != dataBits.size) {
            throw new CodeException("Not all bits consumed: " + bitIndex + '/' + dataBits.size);
        }
    }

    /** A 7 by 7 finder pattern: a dark ring, a light ring and a dark 3 by 3 centre. */
    private static void embedFinder(MultiModeBuffer matrix, int left, int top) {
        for (int dy = -3; dy <= 3; dy++) {
            for (int dx = -3; dx <= 3; dx++) {
                matrix.setCell(left + 3 + dx, top + 3 + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 2 ? 1 : 0);
            }
        }
    }

    /** The remainder of value divided by the generator poly, of the given degree, over GF(2). */
    private static int bchRemainder(int value, int poly, int degree) {
        for (int bit = 31 - Integer.numberOfLeadingZeros(value); bit >= degree; bit--) {
            if ((value & (1 << bit)) != 0) {
                value ^= poly << (bit - degree);
            }
        }
        return value;
    }
}
