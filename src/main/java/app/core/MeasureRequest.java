package app.core;

/** What a widget measurer is asked (how each axis is sized, and the size offered) and what it answers. */
public final class MeasureRequest {
    public SizeBehaviour horizontalBehaviour;
    public SizeBehaviour verticalBehaviour;
    public int horizontalDimension;
    public int verticalDimension;
    public int measuredWidth;
    public int measuredHeight;
    public int measuredBaseline;
    public boolean measuredHasBaseline;
}
