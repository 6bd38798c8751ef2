package app.core;

/**
 * Takes a whole-number value, such as a progress percentage.
 */
public interface IntValueReceiver {
    void receive(int value);
}
