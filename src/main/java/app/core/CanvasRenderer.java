/*
 * Abstract base for drawing on an Android Canvas. Subclasses supply the background, grid and
 * labels, plus the padding and label count, using the spec fixed at construction.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class CanvasRenderer {

    public ProgressDrawableState scaleHelper;

    public final ProgressIndicatorSpec formatter;

    public CanvasRenderer(ProgressIndicatorSpec formatter) {
        this.formatter = formatter;
    }

    public abstract void drawBackground(Canvas canvas, float amplitude);

    public abstract int getPadding();

    public abstract void drawGrid(Canvas canvas, Paint paint);

    public abstract void drawLabel(Canvas canvas, Paint paint, float amplitude, float secScaleFactor, int position);

    public abstract int getLabelCount();
}
