/*
 * Mutable box for one long value, with value-based equals, hashCode and toString. Two holders are
 * equal exactly when their values match.
 */
package app.core;

public final class LongHolder extends CacheWriter {
    public long value;

    public LongHolder() {
    }

    public LongHolder(long value) {
        this.value = value;
    }

    public final String toString() {
        StringBuilder m = new StringBuilder("LongHolder(value=");
        m.append(this.value);
        m.append(")");
        return m.toString();
    }

    public final int hashCode() {
        long value = this.value;
        // Folds the high 32 bits into the low ones, the same mix Long.hashCode uses. For example,
        // 1L<<32 gives 0x100000001, which truncates to 1.
        return (int) (value ^ (value >>> 32));
    }


    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongHolder)) {
            return false;
        }
        LongHolder longHolder = (LongHolder) obj;
        return this.value == longHolder.value;
    }
}
