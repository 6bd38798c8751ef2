/*
 * Polynomial arithmetic over a GaloisField: addition XORs coefficients, and products go through
 * field.multiply. The constructor normalizes the coefficients so that isZero and getCoefficient
 * can rely on a nonzero leading term. Each binary operation first checks that both operands share
 * a field. Each new result is built through that constructor, so leading terms that cancel are
 * trimmed again.
 */
package app.core;

/**
 * A polynomial over a GaloisField. coefficients runs from the highest degree down to the
 * constant term, with no leading zeros except for the zero polynomial itself.
 */
public final class FieldPolynomial {
    public final GaloisField field;
    public final int[] coefficients;

    public FieldPolynomial(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        // Strips leading zeros: {0, 0, 5, 1} becomes {5, 1}, and {0, 0} becomes {0}. An array that
        // needs no trim is kept as given, not copied, so the caller must not change it afterwards.
        if (length > 1 && coefficients[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == length) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[length - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }

    public boolean isZero() {
        // This holds only because of the normalization: the only form with a zero leading term is
        // {0}.
        return coefficients[0] == 0;
    }

    /** The coefficient of the x^degree term. */
    public int getCoefficient(int degree) {
        // Degree 0 is the last element, so for {5, 1} getCoefficient(1) is 5. A degree above the
        // highest throws ArrayIndexOutOfBoundsException.
        return coefficients[coefficients.length - 1 - degree];
    }

    public int evaluateAt(int a) {
        if (a == 0) {
            return getCoefficient(0);
        }
        // At 1 every power of x is 1, so the value is the XOR of all coefficients.
        if (a == 1) {
            int result = 0;
            for (int coefficient : coefficients) {
                result ^= coefficient;
            }
            return result;
        }
        // Horner's rule from the highest term: for {5, 1} at a, the result is 5·a XOR 1.
        int result = coefficients[0];
        for (int i = 1; i < coefficients.length; i++) {
            result = field.multiply(a, result) ^ coefficients[i];
        }
        return result;
    }

    /** Sum and difference are the same in a field of characteristic 2. */
    public FieldPolynomial addOrSubtract(FieldPolynomial other) {
        checkField(other);
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] smaller = coefficients;
        int[] larger = other.coefficients;
        if (smaller.length > larger.length) {
            int[] temp = smaller;
            smaller = larger;
            larger = temp;
        }
        int[] sum = new int[larger.length];
        // Aligns the constant terms: the top lengthDiff terms of the longer polynomial are copied
        // and the rest are XORed pairwise. Equal leading terms can cancel, and the constructor
        // trims them.
        int lengthDiff = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            sum[i] = smaller[i - lengthDiff] ^ larger[i];
        }
        return new FieldPolynomial(field, sum);
    }

    public FieldPolynomial multiply(FieldPolynomial other) {
        checkField(other);
        if (isZero() || other.isZero()) {
            return field.zeroPoly;
        }
        int[] a = coefficients;
        int[] b = other.coefficients;
        int[] product = new int[a.length + b.length - 1];
        for (int i = 0; i < a.length; i++) {
            for (int j = 0; j < b.length; j++) {
                // Term i of a and term j of b land at index i + j, because both arrays start at
                // the highest degree; XOR accumulates the field sum.
                product[i + j] ^= field.multiply(a[i], b[j]);
            }
        }
        return new FieldPolynomial(field, product);
    }

    public FieldPolynomial multiplyScalar(int scalar) {
        if (scalar == 0) {
            return field.zeroPoly;
        }
        if (scalar == 1) {
            // Returns this same instance rather than a copy.
            return this;
        }
        int[] product = new int[coefficients.length];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], scalar);
        }
        return new FieldPolynomial(field, product);
    }

    /** Multiplies by coefficient * x^degree. */
    public FieldPolynomial multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return field.zeroPoly;
        }
        // The extra degree slots stay zero at the end as the new lowest terms, so {1, 1} with
        // degree 2 gives {c, c, 0, 0}.
        int[] product = new int[coefficients.length + degree];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new FieldPolynomial(field, product);
    }

    private void checkField(FieldPolynomial other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
    }
}
