package app.core;

/**
 * Marks the listener a statistics calendar tells about a newly selected date range; the
 * calendar's day cells hand the range to it.
 */
public interface DateSelectionListener {
}
