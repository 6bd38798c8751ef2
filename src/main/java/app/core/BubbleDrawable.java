/*
 * Paints a white rounded card with a grey shadow and an upward-pointing triangle above it at
 * arrowX, drawn as one filled path. setAlpha and setColorFilter do nothing, so alpha and colour
 * filters have no effect.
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

public final class BubbleDrawable extends Drawable {
    public final Path path = new Path();
    public final Paint paint = new Paint();
    public final float arrowHeight;
    public final float cornerRadius;
    public final float arrowX;

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    @SuppressWarnings("deprecation")
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public BubbleDrawable(float arrowHeight, float arrowX) {
        this.arrowHeight = arrowHeight;
        this.cornerRadius = 16f;
        this.arrowX = arrowX;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float width = bounds.width();
        float height = bounds.height();

        // 绘制白色卡片背景
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // With a shadow radius of 10, every edge of the card is inset by 10 pixels so the shadow
        // stays inside the bounds.
        paint.setShadowLayer(10, 0, 0, 0xFFAAAAAA);

        // The path field is reused on every draw, so it must be cleared before shapes are added.
        path.reset();
        // 卡片主体，顶部为箭头留出空间
        path.addRoundRect(new RectF(10, arrowHeight + 10, width - 10, height - 10),
                cornerRadius, cornerRadius, Path.Direction.CW);

        // 向上指的箭头
        path.moveTo(arrowX - arrowHeight, arrowHeight + 10);
        // The triangle's base sits on the card top with half-width arrowHeight, and its apex is at
        // y 10; arrowHeight 12 and arrowX 50 give the points (38,22), (50,10) and (62,22).
        path.lineTo(arrowX, 10);
        path.lineTo(arrowX + arrowHeight, arrowHeight + 10);
        path.close();
        canvas.drawPath(path, paint);
    }
}
