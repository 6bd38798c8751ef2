package app.core;

/**
 * A decoded barcode character: its value and the value it adds to the checksum.
 */
public class Key {
    public final int value;
    public final int checksumValue;

    public Key(int value, int checksumValue) {
        this.value = value;
        this.checksumValue = checksumValue;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Key)) {
            return false;
        }
        Key that = (Key) o;
        return value == that.value && checksumValue == that.checksumValue;
    }

    @Override
    public final int hashCode() {
        return value ^ checksumValue;
    }

    @Override
    public final String toString() {
        return value + "(" + checksumValue + ')';
    }
}
