/*
 * Holds the mutable drawing state of a spinner's ring as public fields: the constructor configures
 * the paints once, while trims, rotation, colors and arrow values are plain fields, with separate
 * starting and previous copies of trims and rotation.
 */
package app.core;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * The ring a spinner draws: its trims, rotation, stroke, colors and optional arrow.
 */
public final class RingState {
    public final RectF bounds = new RectF();
    public final Paint paint = new Paint();
    public final Paint arrowPaint = new Paint();
    public final Paint circlePaint = new Paint();
    public float startTrim;
    public float endTrim;
    public float ringRotation;
    public float strokeWidth = 5.0F;
    public int[] colors;
    public int colorIndex;
    public int currentColor;
    public float startingStartTrim;
    public float startingEndTrim;
    public float startingRotation;
    public float previousStartTrim;
    public float previousEndTrim;
    public float previousRotation;
    public boolean showArrow;
    public Path arrowPath;
    public float arrowScale = 1.0F;
    public float centerRadius;
    public float arrowWidth;
    public float arrowHeight;
    public int alpha = 255;

    public RingState() {
        // The ring is stroked with square caps and the arrow is filled, both anti-aliased.
        this.paint.setStrokeCap(Paint.Cap.SQUARE);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.arrowPaint.setStyle(Paint.Style.FILL);
        this.arrowPaint.setAntiAlias(true);
        // Color 0 is fully transparent, so this paint draws nothing until it is given a color.
        this.circlePaint.setColor(0);
    }

    /** Makes the color at index the current one. */
    public final void selectColor(int index) {
        setColorIndex(index);
    }

    public final void setColorIndex(int index) {
        this.colorIndex = index;
        // colors must be set and index must be in range; with three colors, index 3 throws
        // ArrayIndexOutOfBoundsException.
        this.currentColor = this.colors[index];
    }
}
