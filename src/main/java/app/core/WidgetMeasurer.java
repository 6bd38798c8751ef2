package app.core;

/**
 * Measures the widgets of a layout for the solver; the container's measurer is borrowed by the
 * widgets inside it.
 */
public interface WidgetMeasurer {
    /** Measures the widget as the request asks and writes the result into it. */
    void measure(LayoutWidget widget, MeasureRequest request);
}
