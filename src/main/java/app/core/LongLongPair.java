/*
 * An immutable pair of longs with value equality, a matching hash and a readable toString such as
 * LongLongPair(first=1, second=2).
 */
package app.core;

public final class LongLongPair {
    public final long first;
    public final long second;

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder("LongLongPair(first=").append(first);
        str = str.append(", second=").append(second).append(')');
        return str.toString();
    }

    public LongLongPair(long first, long second) {
        super();
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        // Same instance is equal at once; otherwise both fields must match, which agrees with
        // hashCode.
        if (this != other) {
            if (other instanceof LongLongPair) {
                LongLongPair pair = (LongLongPair)other;
                if (this.first == pair.first && this.second == pair.second) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds each long into an int by XOR of its high and low halves, then combines them as 31
        // * h1 + h2; for example, (1, 2) hashes to 33.
        long value = this.first;
        int firstHash = (int)(value ^ value >>> 32);
        value = this.second;
        int result = (firstHash * 31 + (int)(value ^ value >>> 32));
        return result;
    }
}
