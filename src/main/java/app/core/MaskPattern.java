package app.core;

/**
 * The eight QR data masks; a masked module is inverted. Their order is the 3-bit mask reference.
 */
public enum MaskPattern {
    DATA_MASK_000,
    DATA_MASK_001,
    DATA_MASK_010,
    DATA_MASK_011,
    DATA_MASK_100,
    DATA_MASK_101,
    DATA_MASK_110,
    DATA_MASK_111;

    /** Whether this mask inverts the module in row i, column j. */
    public boolean isMasked(int i, int j) {
        int product = i * j;
        switch (ordinal()) {
            case 0:
                return ((i + j) & 1) == 0;
            case 1:
                return (i & 1) == 0;
            case 2:
                return j % 3 == 0;
            case 3:
                return (i + j) % 3 == 0;
            case 4:
                return ((i / 2 + j / 3) & 1) == 0;
            case 5:
                return (product & 1) + product % 3 == 0;
            case 6:
                return (((product & 1) + product % 3) & 1) == 0;
            default:
                return (((i + j) & 1) + product % 3 & 1) == 0;
        }
    }
}
