package app.core;

/**
 * A two-dimensional grid of bits, x across and y down; row y keeps its bits in rowSize ints from
 * bits[y * rowSize], lowest bit first. A set bit is a dark module or pixel.
 */
public final class BitMatrix {
    public final int width;
    public final int height;
    public final int rowSize;
    public final int[] bits;

    public BitMatrix(int width, int height) {
        if (width < 1 || height < 1) {
            throw new IllegalArgumentException("Both dimensions must be greater than 0");
        }
        this.width = width;
        this.height = height;
        this.rowSize = (width + 31) / 32;
        this.bits = new int[rowSize * height];
    }

    public boolean get(int x, int y) {
        return ((bits[y * rowSize + x / 32] >>> (x & 0x1F)) & 1) != 0;
    }

    public void set(int x, int y) {
        bits[y * rowSize + x / 32] |= 1 << (x & 0x1F);
    }

    public void flip(int x, int y) {
        bits[y * rowSize + x / 32] ^= 1 << (x & 0x1F);
    }

    /** Sets every bit of the rectangle width by height whose top left corner is (left, top). */
    public void setRegion(int left, int top, int width, int height) {
        if (top < 0 || left < 0 || height < 1 || width < 1) {
            throw new IllegalArgumentException("Left and top must be nonnegative, height and width must be at least 1");
        }
        int right = left + width;
        int bottom = top + height;
        if (bottom > this.height || right > this.width) {
            throw new IllegalArgumentException("The region must fit inside the matrix");
        }
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                set(x, y);
            }
        }
    }

    /** One line a row, "X " for a set bit and "  " for a clear one. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(height * (width * 2 + 1));
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                sb.append(get(x, y) ? "X " : "  ");
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
