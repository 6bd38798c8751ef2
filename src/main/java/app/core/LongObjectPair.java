/*
 * Immutable pair of a long and an object, with value equality and a readable toString.
 */
package app.core;

public final class LongObjectPair {
    public final long first;
    public final Object second;

    public LongObjectPair(long first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LongObjectPair) {
                LongObjectPair longObjectPair = (LongObjectPair) obj;
                // Equal when first matches exactly and second compares equal by
                // Preconditions.areEqual.
                return this.first == longObjectPair.first && Preconditions.areEqual(this.second, longObjectPair.second);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.second;
        // Folds the high and low halves of first like Long.hashCode, multiplies by 31 and adds the
        // hash of second; for example, first 1 with a null second gives 31.
        return (int) (this.first ^ (this.first >>> 32)) * 31 + (obj != null ? obj.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "LongObjectPair(first=" + this.first + ", second=" + this.second + ")";
    }
}
