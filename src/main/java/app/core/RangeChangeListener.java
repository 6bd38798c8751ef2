package app.core;

/**
 * Hears a range slider's new start and end values while a thumb is dragged.
 */
public interface RangeChangeListener {
    void onRangeChanged(int start, int end);
}
