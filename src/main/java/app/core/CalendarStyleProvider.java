package app.core;

/**
 * Marks a holder of the date picker's resolved styles: day and year items, and the range fill.
 */
public interface CalendarStyleProvider {
}
