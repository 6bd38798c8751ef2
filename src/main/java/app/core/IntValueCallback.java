package app.core;

/**
 * Takes a picked whole number.
 */
public interface IntValueCallback {
    void accept(int value);
}
