/*
 * Draws a shadow strip along the line from (startX, startY) to the point start. It fills a rotated
 * rectangle with a vertical gradient built from the ShadowRenderer's alpha colors.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;

public final class GradientLineDrawer extends DrawOperation {
   public final PointF start;
   public final float startX;
   public final float startY;

   public GradientLineDrawer(PointF start, float startX, float startY) {
      this.start = start;
      this.startX = startX;
      this.startY = startY;
   }

   @Override
   public final void draw(Matrix transform, ShadowRenderer shadowRenderer, int shadowElevation, Canvas canvas) {
      float deltaY = this.start.y - this.startY;
      float endX = this.start.x;
      float startX = this.startX;
      // The rect lies on the x axis with the line's length, so a line from (0,0) to (3,4) gives
      // width 5.
      RectF rect = new RectF(0.0F, 0.0F, (float)Math.hypot(deltaY, endX - startX), 0.0F);
      Matrix matrix = new Matrix(transform);
      matrix.preTranslate(startX, this.startY);
      // The transform is translated to the line's origin and then rotated by angle, so the rect's
      // x axis runs along the line; for (3,4), atan(4/3) is about 53.13 degrees.
      matrix.preRotate(this.angle());
      // The rect grows to shadowElevation tall and then moves up by the same amount, so elevation
      // 10 gives top -10 and bottom 0.
      rect.bottom += (float)shadowElevation;
      rect.offset(0.0F, (float)(-shadowElevation));
      // shadowColors is a static array shared by every caller and is overwritten on each draw.
      int[] colors = ShadowRenderer.shadowColors;
      colors[0] = shadowRenderer.baseAlpha;
      colors[1] = shadowRenderer.ambientAlpha;
      colors[2] = shadowRenderer.spotAlpha;
      Paint paint = shadowRenderer.clearPaint;
      float left = rect.left;
      float top = rect.top;
      float bottom = rect.bottom;
      paint.setShader(new LinearGradient(left, top, left, bottom, colors, ShadowRenderer.shadowPositions, Shader.TileMode.CLAMP));
      // save and restore keep the concat from affecting later drawing on the canvas.
      canvas.save();
      canvas.concat(matrix);
      canvas.drawRect(rect, paint);
      canvas.restore();
   }

   public final float angle() {
      return (float)Math.toDegrees(Math.atan((double)((this.start.y - this.startY) / (this.start.x - this.startX))));
   }
}
