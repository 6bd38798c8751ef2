/*
 * Holds one keyframe's values in final fields: start and end Numbers, width and height, position,
 * scale, four paddings, a duration, an id and two untyped objects. The constructor takes all 16
 * values by position, with id first although it is declared last. Many neighbouring parameters are
 * ints of the same type, so a swapped argument compiles without complaint.
 */
package app.core;

public final class KeyframeValues {

    public final Number startValue;
    public final Number endValue;
    public final int width;
    public final int height;
    public final Object tag;
    public final Object extra;
    public final int left;
    public final int top;
    public final float scaleX;
    public final float scaleY;
    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingRight;
    public final int paddingBottom;
    public final long duration;
    public final int id;

    public KeyframeValues(int id, Number startValue, Number endValue, int width, int height, Object tag, Object extra, int left,
                   int top, float scaleX, float scaleY, int paddingLeft, int paddingTop,
                   int paddingRight, int paddingBottom, long duration) {
        this.id = id;
        this.startValue = startValue;
        this.endValue = endValue;
        this.width = width;
        this.height = height;
        this.tag = tag;
        this.extra = extra;
        this.left = left;
        this.top = top;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        this.duration = duration;
    }
}
