package app.core;

/**
 * Told when the first value of a picker changes.
 */
public interface PrimaryValueListener {
    void onPrimaryValueChanged(int value);
}
