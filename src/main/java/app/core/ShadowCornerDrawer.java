/*
 * Paints the shadow of one corner described by an ArcShape as a radial gradient drawn as an arc
 * wedge. The colour and stop arrays are static members of ShadowRenderer, and each call overwrites
 * them before building its gradient. With a negative sweep the gradient stays within the arc
 * bounds and runs base to spot. Otherwise the bounds grow by shadowSize, the wedge itself is
 * clipped out, and the colours run spot to base.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class ShadowCornerDrawer extends DrawOperation {
   public final ArcShape cornerState;

   public ShadowCornerDrawer(ArcShape cornerState) {
      super();
      this.cornerState = cornerState;
   }

   @Override
   public final void draw(Matrix matrix, ShadowRenderer renderer, int shadowSize, Canvas canvas) {
      ArcShape cornerState = this.cornerState;
      float startAngle = cornerState.startAngle;
      float sweepAngle = cornerState.sweepAngle;
      RectF bounds = new RectF(cornerState.left, cornerState.top, cornerState.right, cornerState.bottom);
      boolean inverted = sweepAngle < 0.0f;
      Path path = renderer.path;
      int[] colors = ShadowRenderer.ambientColors;
      if(inverted) {
         colors[0] = 0;
         colors[1] = renderer.baseAlpha;
         colors[2] = renderer.ambientAlpha;
         colors[3] = renderer.spotAlpha;
      }
      else {
         path.rewind();
         path.moveTo(bounds.centerX(), bounds.centerY());
         path.arcTo(bounds, startAngle, sweepAngle);
         path.close();
         float inset = (float)(-shadowSize);
         bounds.inset(inset, inset);
         colors[0] = 0;
         colors[1] = renderer.spotAlpha;
         colors[2] = renderer.ambientAlpha;
         colors[3] = renderer.baseAlpha;
      }

      float radius = bounds.width() / 2.0f;
      // RadialGradient rejects a radius that is not positive, so an empty arc draws nothing.
      if(radius <= 0.0f) {
         return;
      }

      // Gradient stops are fractions of the radius. With radius 20 and shadowSize 4, innerFraction
      // is 0.8 and the middle stop is 0.9, so the fade fills the outer band of width shadowSize.
      float innerFraction = 1.0f - ((float)shadowSize) / radius;
      float[] positions = ShadowRenderer.ambientPositions;
      positions[1] = innerFraction;
      positions[2] = ((1.0f - innerFraction) / 2.0f + innerFraction);
      RadialGradient gradient = new RadialGradient(bounds.centerX(), bounds.centerY(), radius, colors, positions, Shader.TileMode.CLAMP);
      Paint paint = renderer.ambientPaint;
      paint.setShader(gradient);
      canvas.save();
      canvas.concat(matrix);
      // Scaling y by height/width stretches the circular gradient into the ellipse of non-square
      // bounds; save and restore keep this scale, the matrix and the clip local to this call.
      canvas.scale(1.0f, bounds.height() / bounds.width());
      if(!inverted) {
         canvas.clipPath(path, Region.Op.DIFFERENCE);
         canvas.drawPath(path, renderer.tempPaint);
      }

      canvas.drawArc(bounds, startAngle, sweepAngle, true, paint);
      canvas.restore();
   }
}
