package app.core;

/**
 * A QR code's format information: the error correction level and the data mask, read from 15
 * bits that carry BCH(15,5) check bits and are masked by 0x5412.
 */
public final class FormatInfo {
    public final byte dataMask;

    private FormatInfo(int formatData) {
        this.dataMask = (byte) (formatData & 0x07);
    }

    /**
     * The format whose masked code lies closest to either copy read, within three bit errors, or
     * null.
     */
    public static FormatInfo decode(int maskedFormatInfo1, int maskedFormatInfo2) {
        int bestDifference = Integer.MAX_VALUE;
        int bestFormatData = 0;
        for (int formatData = 0; formatData < 32; formatData++) {
            int remainder = formatData << 10;
            for (int bit = 14; bit >= 10; bit--) {
                if ((remainder & (1 << bit)) != 0) {
                    remainder ^= 0x537 << (bit - 10);
                }
            }
            int target = ((formatData << 10) | remainder) ^ 0x5412;
            int difference = Math.min(Integer.bitCount(maskedFormatInfo1 ^ target), Integer.bitCount(maskedFormatInfo2 ^ target));
            if (difference < bestDifference) {
                bestFormatData = formatData;
                bestDifference = difference;
            }
        }
        return bestDifference <= 3 ? new FormatInfo(bestFormatData) : null;
    }
}
