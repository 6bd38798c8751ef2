/*
 * Builds multiplication tables for binary finite fields from a reduction polynomial and a size,
 * with shared instances for several sizes. The constructor fills expTable with successive powers
 * of 2 and logTable with their logarithms. multiply and inverse then answer by table lookups
 * instead of polynomial arithmetic.
 */
package app.core;

public final class GaloisField {
    public static final GaloisField FIELD_4096 = new GaloisField(4201, 4096, 1);
    public static final GaloisField FIELD_1024 = new GaloisField(1033, 1024, 1);
    public static final GaloisField FIELD_64 = new GaloisField(67, 64, 1);
    public static final GaloisField FIELD_16 = new GaloisField(19, 16, 1);
    public static final GaloisField FIELD_256 = new GaloisField(285, 256, 0);
    public static final GaloisField FIELD_256_ALT = new GaloisField(301, 256, 1);
    public static final GaloisField DEFAULT_FIELD = FIELD_256_ALT;
    public static final GaloisField SECONDARY_FIELD = FIELD_64;
    public final int size;
    public final int primitive;
    public final int generatorStart;
    public final int[] logTable;
    public final int[] expTable;
    public final FieldPolynomial zeroPoly;
    public final FieldPolynomial onePoly;

    public GaloisField(int primitive, int size, int generatorStart) {
        this.primitive = primitive;
        this.size = size;
        this.generatorStart = generatorStart;
        this.expTable = new int[size];
        this.logTable = new int[size];
        // powers of 2 reduced by the primitive polynomial, and their logarithms
        int value = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = value;
            value *= 2;
            // When doubling reaches the size, XOR with the primitive clears the top bit: in
            // FIELD_16, 8 doubles to 16, and 16 XOR 19 gives 3.
            if (value >= size) {
                value = (value ^ primitive) & (size - 1);
            }
        }
        // Stops before size-1, so logTable[0] is never set; multiply and inverse handle zero
        // before any lookup.
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zeroPoly = new FieldPolynomial(this, new int[]{0});
        this.onePoly = new FieldPolynomial(this, new int[]{1});
    }

    public final FieldPolynomial buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return this.zeroPoly;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new FieldPolynomial(this, coefficients);
    }

    public final int inverse(int inverse) {
        if (inverse == 0) {
            throw new ArithmeticException();
        }
        int i = this.logTable[inverse];
        // Uses a^-1 = 2^(size-1-log a): in FIELD_16, log 3 is 4, so the result is expTable[11],
        // which is 14.
        return this.expTable[(this.size - i) - 1];
    }

    public final int multiply(int i, int i2) {
        if (i == 0 || i2 == 0) {
            return 0;
        }
        // Adds logarithms mod size-1: in FIELD_16, 8 times 3 gives logs 3 plus 4, so expTable[7],
        // which is 11.
        return this.expTable[(this.logTable[i2] + this.logTable[i]) % (this.size - 1)];
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("GF(0x");
        builder.append(Integer.toHexString(this.primitive));
        builder.append(',');
        return BuilderUtil.finishWithIntAndChar(builder, this.size, ')');
    }
}
