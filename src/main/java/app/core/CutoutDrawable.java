package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A drawable that has a transparent 'hole' cut out.
 */
public final class CutoutDrawable extends WrappedDrawable {
  public final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final RectF holeRect;
  public int saveCount;

  public CutoutDrawable(DrawableState shapeState) {
    super(shapeState == null ? new DrawableState() : shapeState);

    clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    clearPaint.setColor(Color.WHITE);
    // DST_OUT erases existing pixels wherever this paint draws. Only its alpha counts, and opaque
    // white clears the hole completely.
    clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

    holeRect = new RectF();
  }

  @Override
  public final void draw(Canvas canvas) {
    Drawable.Callback cb = getCallback();
    if (cb instanceof View) {
      // Draw into a hardware layer on the hosting view.
      View view = (View) cb;
      // The hole must be cut inside a layer. Otherwise DST_OUT would also erase whatever was drawn
      // beneath this drawable.
      if (view.getLayerType() != View.LAYER_TYPE_HARDWARE) {
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
      }
    } else {
      // Otherwise draw into an offscreen layer.
      saveCount = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null);
    }
    super.draw(canvas);
    canvas.drawRect(holeRect, clearPaint);

    // This test must match the branch above, or saveLayer and restore become unbalanced.
    if (!(getCallback() instanceof View)) {
      canvas.restoreToCount(saveCount);
    }
  }

  /**
   * Cut out a hole for the given rect, in the coordinate space of this Drawable
   */
  public final void setHoleRect(float left, float top, float right, float bottom) {
    // An unchanged rect skips invalidateSelf, which avoids a redundant redraw.
    if (left != holeRect.left
        || top != holeRect.top
        || right != holeRect.right
        || bottom != holeRect.bottom) {
      holeRect.set(left, top, right, bottom);
      invalidateSelf();
    }
  }
}
