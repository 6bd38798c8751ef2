/*
 * Builds a GTIN element string: "(01)", a leading 9, four 3-digit groups read from the host's
 * bits, and a mod-10 check digit.
 */
package app.core;

public abstract class Gs1Encoder extends ReceiverTracker {
    public Gs1Encoder(BitArray bitArray) {
        super(bitArray);
    }

    public final void appendGtinPrefix(StringBuilder sb, int position) {
        sb.append("(01)");
        // The start index is recorded after "(01)", so the checksum covers the 9 plus the 12
        // decoded digits.
        int length = sb.length();
        sb.append(9);
        appendDigitsWithCheck(sb, position, length);
    }

    public final void appendDigitsWithCheck(StringBuilder sb, int position, int start) {
        for (int i = 0; i < 4; i++) {
            // Each group is a 10-bit value read at position plus 10 times i from the host.
            int v = ((BatchEvent) this.host).extractNumericValue((i * 10) + position, 10);
            // Groups are zero-padded to three digits: 7 becomes "007" and 42 becomes "042".
            if (v / 100 == 0) {
                sb.append('0');
            }
            if (v / 10 == 0) {
                sb.append('0');
            }
            sb.append(v);
        }
        // mod-10 check digit over the 13 digits, even positions weighted by 3
        int checkSum = 0;
        for (int digitIndex = 0; digitIndex < 13; digitIndex++) {
            int charAt = sb.charAt(digitIndex + start) - '0';
            checkSum += (digitIndex & 1) == 0 ? charAt * 3 : charAt;
        }
        // For example, a sum of 87 gives 3. A sum of 90 gives 10, which is appended as 0.
        int checkDigit = 10 - (checkSum % 10);
        sb.append(checkDigit != 10 ? checkDigit : 0);
    }
}
