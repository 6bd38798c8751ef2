/*
 * Compares ranges by their endpoints. Any two ranges whose Preconditions.compare(first, last) is
 * positive are equal and hash to -1, while other ranges are equal only when both endpoints match.
 * toString joins the endpoints with "..", e.g. 3..7.
 */
package app.core;

/**
 * 字符范围类。
 */
public final class CharRange2 extends CharRange {
    public static final int ZERO;

    static {
        ZERO = 0;
        new CharRange2();
    }

    @Override
    public boolean equals(Object v) {
        if (!(v instanceof CharRange2)) {
            return false;
        }
        CharRange2 charRange2 = (CharRange2) v;
        if (!(Preconditions.compare(this.first, this.last) > 0) || !(Preconditions.compare(charRange2.first, charRange2.last) > 0)) {
            if (this.first == charRange2.first && this.last == charRange2.last) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        if (Preconditions.compare(this.first, this.last) > 0) {
            return -1;
        }
        // For first 2 and last 5 this gives 2 * 31 + 5 = 67.
        return (this.first * 31) + this.last;
    }

    @Override
    public String toString() {
        return this.first + ".." + this.last;
    }
}
