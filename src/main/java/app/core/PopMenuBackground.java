/*
 * Draws the menu background as one filled path: a rounded rectangle starting indicatorSize below
 * the top, plus a triangle rising into that gap. The path is rebuilt on each draw, so it follows
 * the current bounds.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Background of the pop-up menu: a white rounded panel with an arrow on its top edge, pointing up
 * at the anchor. indicatorSize is the arrow's height, indicatorX the arrow's centre from the left.
 */
public final class PopMenuBackground extends Drawable {
    public final float indicatorSize;
    public final float indicatorX;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public PopMenuBackground(float indicatorSize, float indicatorX) {
        this.indicatorSize = indicatorSize;
        this.indicatorX = indicatorX;
        this.paint.setColor(Color.WHITE);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        path.reset();
        // indicatorSize is also the corner radius.
        path.addRoundRect(new RectF(bounds.left, bounds.top + indicatorSize, bounds.right, bounds.bottom),
                indicatorSize, indicatorSize, Path.Direction.CW);
        // The base is 2 × indicatorSize wide; e.g. indicatorSize 10 and indicatorX 40 give a base
        // from x 30 to 50 at y 10 and the tip at (40, 0), relative to the bounds.
        path.moveTo(bounds.left + indicatorX - indicatorSize, bounds.top + indicatorSize);
        path.lineTo(bounds.left + indicatorX, bounds.top);
        path.lineTo(bounds.left + indicatorX + indicatorSize, bounds.top + indicatorSize);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        // Translucent because the corners and the space beside the arrow stay undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
