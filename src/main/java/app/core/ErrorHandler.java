package app.core;

/**
 * How a key's output is prefixed; the order of the constants is that of their numbers.
 */
public enum ErrorHandler {
    UNKNOWN_PREFIX(0),
    TINK(1),
    LEGACY(2),
    RAW(3),
    CRUNCHY(4);

    public final int number;

    ErrorHandler(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }
}
