/*
 * Four error-correction levels, each tagged with a code from 0 to 3.
 */
package app.core;

public enum ErrorCorrectionLevel {
    L(1),
    M(0),
    Q(3),
    H(2);

    // Indexed by bits.
    public static final ErrorCorrectionLevel[] VALUES;
    public final int bits;

    static {
        // VALUES[1] is L and VALUES[3] is Q, matching their bits.
        VALUES = new ErrorCorrectionLevel[]{M, L, H, Q};
    }

    private ErrorCorrectionLevel(int bits) {
        this.bits = bits;
    }
}
