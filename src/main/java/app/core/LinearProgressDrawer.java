/*
 * Draws a horizontal progress track with rounded ends. drawBackground must run first: it measures
 * the clip width, moves and mirrors the canvas so the origin sits at the track's centre, and
 * scales thickness and cornerRadius by the animation fraction. drawGrid then paints the full track
 * and drawLabel paints an indicator between two fractions, and both read those fields.
 * drawCappedSegment draws the round cap at each end.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

public final class LinearProgressDrawer extends CanvasRenderer {
   public float cornerRadius;
   public float thickness;
   public float width = 300.0F;

   public LinearProgressDrawer(LinearProgressIndicatorSpec spec) {
      super(spec);
   }

   // Draws a rounded cap at x, facing right when forward is true and left otherwise.
   public static void drawCappedSegment(Canvas canvas, Paint paint, float height, float radius, float x, boolean forward, RectF arcRect) {
      canvas.save();
      canvas.translate(x, 0.0F);
      if (!forward) {
         canvas.rotate(180.0F);
      }

      // The rect spans from -radius to 0, so before any rotation the cap lies left of x; the
      // 180-degree turn puts it right of x. The arcs round its top and bottom corners.
      float top = -height / 2.0F + radius;
      float bottom = height / 2.0F - radius;
      canvas.drawRect(-radius, top, 0.0F, bottom, paint);
      canvas.save();
      canvas.translate(0.0F, top);
      // A sweep of 90 degrees from 180 fills the upper-left quarter circle, and the later sweep of
      // -90 fills the lower-left quarter.
      canvas.drawArc(arcRect, 180.0F, 90.0F, true, paint);
      canvas.restore();
      canvas.translate(0.0F, bottom);
      canvas.drawArc(arcRect, 180.0F, -90.0F, true, paint);
      canvas.restore();
   }

   @Override
   public final void drawBackground(Canvas canvas, float fraction) {
      Rect bounds = canvas.getClipBounds();
      this.width = (float)bounds.width();
      LinearProgressIndicatorSpec spec = (LinearProgressIndicatorSpec)this.formatter;
      float trackThickness = spec.trackThickness;
      float centerX = (float)bounds.left + (float)bounds.width() / 2.0F;
      float centerY = (float)bounds.top;
      centerY += (float)bounds.height() / 2.0F;
      spec = (LinearProgressIndicatorSpec)this.formatter;
      // Example: bounds 300 by 20 with trackThickness 4 give an offset of (20 - 4) / 2 = 8, so the
      // origin moves to left + 150, top + 18.
      float offset = Math.max(0.0F, (float)(bounds.height() - spec.trackThickness) / 2.0F);
      canvas.translate(centerX, centerY + offset);
      spec = (LinearProgressIndicatorSpec)this.formatter;
      if (spec.drawHorizontallyInverse) {
         canvas.scale(-1.0F, 1.0F);
      }

      if (scaleHelper.isShowing() && spec.showAnimationBehavior == 1 || scaleHelper.isHiding() && spec.hideAnimationBehavior == 2) {
         canvas.scale(1.0F, -1.0F);
      }

      if (scaleHelper.isShowing() || scaleHelper.isHiding()) {
         // With fraction 0.5 and trackThickness 4 this shifts by (0.5 - 1) * 4 / 2 = -1; at
         // fraction 1 there is no shift.
         canvas.translate(0.0F, (fraction - 1.0F) * ((LinearProgressIndicatorSpec)this.formatter).trackThickness / 2.0F);
      }

      canvas.clipRect(-this.width / 2.0F, -trackThickness / 2.0F, this.width / 2.0F, trackThickness / 2.0F);
      spec = (LinearProgressIndicatorSpec)this.formatter;
      // thickness and cornerRadius are set only here; until the first call they are 0, and width
      // is 300.
      this.thickness = spec.trackThickness * fraction;
      spec = (LinearProgressIndicatorSpec)this.formatter;
      this.cornerRadius = spec.trackCornerRadius * fraction;
   }

   @Override
   public final void drawLabel(Canvas canvas, Paint paint, float start, float end, int color) {
      if (start == end) {
         return;
      }

      float origin = -this.width / 2.0F + this.cornerRadius;
      float span = this.width - this.cornerRadius * 2.0F;
      // Fractions map onto the span between the caps: width 300 and cornerRadius 2 give origin
      // -148 and span 296, so 0.25 and 0.75 become -74 and 74.
      start = origin + start * span;
      end = origin + end * span;
      paint.setStyle(Paint.Style.FILL);
      paint.setAntiAlias(true);
      paint.setColor(color);
      float height = this.thickness;
      canvas.drawRect(start, -height / 2.0F, end, height / 2.0F, paint);
      float low = -this.cornerRadius;
      float high = this.cornerRadius;
      RectF arcRect = new RectF(low, low, high, high);
      // Each cap adds cornerRadius beyond its end, so an indicator from 0 to 1 with width 300
      // reaches from -150 to 150.
      drawCappedSegment(canvas, paint, this.thickness, this.cornerRadius, start, true, arcRect);
      drawCappedSegment(canvas, paint, this.thickness, this.cornerRadius, end, false, arcRect);
   }

   @Override
   public final void drawGrid(Canvas canvas, Paint paint) {
      LinearProgressIndicatorSpec spec = (LinearProgressIndicatorSpec)this.formatter;
      // The track colour's alpha is multiplied by the helper's alpha, so the track fades along
      // with it.
      int color = com.google.android.material.color.MaterialColors.compositeARGBWithAlpha(spec.trackColor, scaleHelper.alpha);
      float start = -this.width / 2.0F;
      float radius = this.cornerRadius;
      start += radius;
      float height = this.thickness;
      paint.setStyle(Paint.Style.FILL);
      paint.setAntiAlias(true);
      paint.setColor(color);
      // Mirroring start keeps the track symmetric about the origin: width 300 and radius 2 give
      // -148 to 148, and the caps extend that to -150 to 150.
      float end = -start;
      canvas.drawRect(start, -height / 2.0F, end, height / 2.0F, paint);
      float low = -this.cornerRadius;
      float high = this.cornerRadius;
      RectF arcRect = new RectF(low, low, high, high);
      drawCappedSegment(canvas, paint, this.thickness, this.cornerRadius, start, true, arcRect);
      drawCappedSegment(canvas, paint, this.thickness, this.cornerRadius, end, false, arcRect);
   }

   @Override
   public final int getLabelCount() {
      return ((LinearProgressIndicatorSpec)this.formatter).trackThickness;
   }

   @Override
   public final int getPadding() {
      return -1;
   }
}
