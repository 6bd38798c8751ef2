/*
 * Base for layout helpers that measure child widgets through a WidgetMeasurer. It takes the
 * measurer from the parent container when it has none, and it reuses one MeasureRequest for every
 * measurement. markDirty flags each child.
 */
package app.core;

public abstract class ConstraintLayoutBase extends HelperWidget {
    /**
     * Each measureWidget call overwrites this request, so its results must be read before the next
     * call.
     */
    public final MeasureRequest measureRequest = new MeasureRequest();
    public WidgetMeasurer measurer = null;

    public int paddingTop = 0;
    public int paddingBottom = 0;
    public int paddingLeft = 0;
    public int paddingRight = 0;
    public int paddingStart = 0;
    public int paddingEnd = 0;
    public boolean needsSolverCallback = false;

    public int measuredWidth = 0;

    public int measuredHeight = 0;

    public abstract void onLayout(int i, int i2, int i3, int i4);

    public final void measureWidget(LayoutWidget widget, SizeBehaviour horizontalBehaviour, int horizontalDimension, SizeBehaviour verticalBehaviour, int verticalDimension) {
        WidgetMeasurer widgetMeasurer;
        // Borrow the measurer from the parent container when none is set yet
        while (true) {
            widgetMeasurer = this.measurer;
            if (widgetMeasurer != null) {
                break;
            }
            LayoutWidget parentWidget = container;
            if (parentWidget == null) {
                break;
            }
            this.measurer = ((WidgetContainer) parentWidget).measurer;
        }
        MeasureRequest request = this.measureRequest;
        request.horizontalBehaviour = horizontalBehaviour;
        request.verticalBehaviour = verticalBehaviour;
        request.horizontalDimension = horizontalDimension;
        request.verticalDimension = verticalDimension;
        // The measurer fills the request's measured width, height and baseline fields, which are
        // then copied onto the widget.
        widgetMeasurer.measure(widget, request);
        widget.setWidth(request.measuredWidth);
        widget.setHeight(request.measuredHeight);
        widget.hasBaseline = request.measuredHasBaseline;
        // This overwrites the flag set on the previous line: hasBaseline ends up true only when
        // the measured baseline is above 0. For example, a baseline of 0 gives false even if
        // measuredHasBaseline was true.
        widget.hasBaseline = (widget.baselineDistance = request.measuredBaseline) > 0;
    }

    @Override
    public final void markDirty() {
        for (int i = 0; i < widgetCount; i++) {
            LayoutWidget child = widgets[i];
            if (child != null) {
                child.inVirtualLayout = true;
            }
        }
    }
}
