/*
 * Reads bit fields from a byte array, most significant bit first. bytePosition is the current byte
 * and bitOffset is the number of bits already used in it, from 0 to 7.
 */
package app.core;

public final class BitReader {
    public final byte[] data;
    public int bitOffset;
    public int bytePosition;

    public BitReader(byte[] data) {
        this.data = data;
    }

    public BitReader(byte[] data, int bytePos, int bitPos) {
        this.data = data;
        this.bytePosition = bytePos;
        this.bitOffset = bitPos;
    }

    /**
     * Accepts n from 1 to 32 bits that are still available, and otherwise throws
     * IllegalArgumentException. It reads the rest of a partly read byte first, then whole bytes,
     * then the top bits of the next byte. Example with data AB CD read from the start: readBits(4)
     * returns A and leaves bitOffset at 4. readBits(8) then takes the low nibble B, moves to byte
     * 1, adds the top nibble C and returns BC with bitOffset 4. With n=32 the first bit lands in
     * the sign bit, so the result can be negative.
     */
    public final int readBits(int n) {
        int result = 0;
        if (n >= 1 && n <= 32 && n <= remainingBits()) {
            if (this.bitOffset > 0) {
                int remainingInByte = 8 - this.bitOffset;
                int toRead = n < remainingInByte ? n : remainingInByte;
                int bitOffset = remainingInByte - toRead;
                int mask = (255 >> (8 - toRead)) << bitOffset;
                result = (this.data[this.bytePosition] & mask) >> bitOffset;
                n -= toRead;
                int newOffset = this.bitOffset + toRead;
                this.bitOffset = newOffset;
                if (newOffset == 8) {
                    this.bitOffset = 0;
                    ++this.bytePosition;
                }
            }

            // If n is still positive here, the partial byte was used up, so bitOffset is 0 and the
            // tail read never completes a byte.
            if (n > 0) {
                while (n >= 8) {
                    result = (result << 8) | (this.data[this.bytePosition] & 255);
                    ++this.bytePosition;
                    n -= 8;
                }

                if (n > 0) {
                    int bitOffset = 8 - n;
                    int mask = (255 >> bitOffset) << bitOffset;
                    result = (result << n) | ((this.data[this.bytePosition] & mask) >> bitOffset);
                    this.bitOffset += n;
                }
            }

            return result;
        } else {
            throw new IllegalArgumentException(String.valueOf(n));
        }
    }

    /**
     * Example: for 2 bytes at bytePosition 1 with bitOffset 4, this is 1*8-4 = 4.
     */
    public final int remainingBits() {
        return (this.data.length - this.bytePosition) * 8 - this.bitOffset;
    }
}
