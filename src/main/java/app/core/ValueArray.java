/*
 * Ten int slots plus a bitmask recording which slots have been set.
 */
package app.core;

/**
 * 值集合
 */
public final class ValueArray {
    public int mask;
    public final int[] values = new int[10];

    public void setValue(int index, int value) {
        // Indexes outside 0 to 9 are ignored without any error.
        if (index < 0 || index >= values.length) {
            return;
        }

        // Setting index 7, for example, sets bit value 128.
        mask |= (1 << index);
        values[index] = value;
    }

    // 下标 7 已设置时返回其值，否则返回 65535
    public int getOrDefault() {
        boolean lutFactor = (mask & (1 << 7)) != 0;
        int lutFactorValue = lutFactor ? values[7] : 65535;
        return lutFactorValue;
    }
}
