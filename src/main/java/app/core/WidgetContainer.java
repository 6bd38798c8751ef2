package app.core;

/** The root widget of a constraint layout: its measurer, lent to the widgets inside, and its chain counts. */
public class WidgetContainer extends LayoutWidget {
    public WidgetMeasurer measurer;
    public int horizontalChainsSize = 0;
    public int verticalChainsSize = 0;
}
