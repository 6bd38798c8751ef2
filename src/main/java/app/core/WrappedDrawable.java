package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.google.android.material.shape.ShapePath;

/**
 * A drawable that fills the shape a DrawableState describes over its bounds: each corner drawn by
 * its treatment at its size, the corners joined by straight edges.
 */
public class WrappedDrawable extends Drawable {
    public final DrawableState shape;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final Matrix cornerTransform = new Matrix();

    public WrappedDrawable(DrawableState shape) {
        this.shape = shape;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        Object[] corners = {shape.topLeftCorner, shape.topRightCorner, shape.bottomRightCorner, shape.bottomLeftCorner};
        Object[] sizes = {shape.topLeftCornerSize, shape.topRightCornerSize, shape.bottomRightCornerSize, shape.bottomLeftCornerSize};
        float[] xs = {bounds.left, bounds.right, bounds.right, bounds.left};
        float[] ys = {bounds.top, bounds.top, bounds.bottom, bounds.bottom};
        float[] start = new float[2];
        path.reset();
        for (int i = 0; i < 4; i++) {
            // A treatment draws the top left corner; each later corner, clockwise, is that turned a
            // further quarter and moved to its place.
            ShapePath corner = new ShapePath();
            ((CurveFit) corners[i]).y(1f, ((CornerSizeProvider) sizes[i]).getCornerSize(bounds), corner);
            cornerTransform.setRotate(90f * i);
            cornerTransform.postTranslate(xs[i], ys[i]);
            start[0] = corner.startX;
            start[1] = corner.startY;
            cornerTransform.mapPoints(start);
            if (i == 0) {
                path.moveTo(start[0], start[1]);
            } else {
                path.lineTo(start[0], start[1]);
            }
            corner.applyToPath(cornerTransform, path);
        }
        path.close();
        canvas.drawPath(path, fillPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
