package app.core;

/**
 * Told when the second value of a picker changes.
 */
public interface SecondaryValueListener {
    void onSecondaryValueChanged(int value);
}
