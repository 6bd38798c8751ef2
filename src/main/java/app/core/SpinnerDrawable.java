/*
 * Draws an indeterminate circular progress spinner: a stroked arc drawn over a filled circle, with
 * an optional arrow at its end. A repeating 0-to-1 ValueAnimator feeds its fraction through
 * listeners into animateRing. animateRing moves the arc's trims and ring rotation in the shared
 * RingState and sets the drawable's own rotation. draw turns those fractions of a turn into
 * angles, and start and stop reset the state and pick the cycle length.
 */
package app.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public final class SpinnerDrawable extends Drawable implements Animatable {
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final androidx.interpolator.view.animation.FastOutSlowInInterpolator TRIM_INTERPOLATOR = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
    /**
     * Holds only one color, so in interpolateColor the next color is the same entry and the blend
     * leaves it unchanged.
     */
    public static final int[] COLORS = new int[]{ -16777216 };
    public final Resources resources;
    public final RingState ring;
    /**
     * Canvas rotation in degrees that draw applies around the bounds' center; animateRing sets it
     * and stop clears it.
     */
    public float rotation;
    /**
     * Added to the animation fraction before it is scaled by 216 degrees in animateRing.
     */
    public float rotationOffset;
    public ValueAnimator animator;
    /**
     * Selects the shrinking branch in animateRing; start sets it when an arc is still visible.
     */
    public boolean finishing;

    public SpinnerDrawable(Context context) {
        // Throws a NullPointerException at once when context is null.
        context.getClass();
        this.resources = context.getResources();
        this.ring = new RingState();
        this.ring.colors = COLORS;
        this.ring.selectColor(0);
        this.ring.strokeWidth = 2.5F;
        this.ring.paint.setStrokeWidth(2.5F);
        this.invalidateSelf();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        valueAnimator.addUpdateListener(new ArcUpdateListener(this, 0, this.ring));
        // A repeat count of -1 is ValueAnimator.INFINITE and mode 1 is RESTART, so the fraction
        // runs from 0 to 1 again after each cycle until cancelled.
        valueAnimator.setRepeatCount(-1);
        valueAnimator.setRepeatMode(1);
        valueAnimator.setInterpolator(LINEAR_INTERPOLATOR);
        valueAnimator.addListener(new RotationAnimationListener(this, this.ring));
        this.animator = valueAnimator;
    }

    public final void setStrokeParams(float centerRadius, float strokeWidth, float arrowWidth, float arrowHeight) {
        // All sizes come in dp and are multiplied by the display density. For example, at density
        // 2, stroke 2.5 becomes 5 px, and arrow width 10 becomes 20 px after truncation to int.
        float density = this.resources.getDisplayMetrics().density;
        float scaledStrokeWidth = strokeWidth * density;
        RingState ring = this.ring;
        ring.strokeWidth = scaledStrokeWidth;
        ring.paint.setStrokeWidth(scaledStrokeWidth);
        ring.centerRadius = centerRadius * density;
        ring.selectColor(0);
        ring.arrowWidth = (int) (arrowWidth * density);
        ring.arrowHeight = (int) (arrowHeight * density);
    }

    /**
     * Size 0 picks the larger ring (radius 11, stroke 3, arrow 12 by 6); any other value picks the
     * smaller default sizes.
     */
    public final void setSizeType(int size) {
        if (size == 0) {
            this.setStrokeParams(11.0F, 3.0F, 12.0F, 6.0F);
        } else {
            this.setStrokeParams(7.5F, 2.5F, 10.0F, 5.0F);
        }

        this.invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = this.getBounds();
        canvas.save();
        canvas.rotate(this.rotation, bounds.exactCenterX(), bounds.exactCenterY());
        RingState ring = this.ring;
        RectF arcBounds = ring.bounds;
        float radius;
        // With no center radius set, the ring fits the bounds and leaves room for half the wider
        // of the arrow and the stroke. For example, 48 px bounds, a 5 px stroke and a 20 px arrow
        // at scale 1 give 24 - 10 = 14.
        if (ring.centerRadius <= 0.0F) {
            radius = Math.min(bounds.width(), bounds.height()) / 2.0F
                    - Math.max(ring.arrowWidth * ring.arrowScale / 2.0F, ring.strokeWidth / 2.0F);
        } else {
            // For example, a 15 px center radius with a 5 px stroke gives an arc radius of 17.5.
            radius = ring.centerRadius + ring.strokeWidth / 2.0F;
        }

        arcBounds.set(bounds.centerX() - radius, bounds.centerY() - radius, bounds.centerX() + radius, bounds.centerY() + radius);
        // Trims and rotation are fractions of a turn. For example, startTrim 0.1, endTrim 0.5 and
        // ringRotation 0.25 give a start of 126 degrees and a sweep of 144.
        float startAngle = (ring.startTrim + ring.ringRotation) * 360.0F;
        float sweepAngle = (ring.endTrim + ring.ringRotation) * 360.0F - startAngle;
        Paint paint = ring.paint;
        paint.setColor(ring.currentColor);
        paint.setAlpha(ring.alpha);
        // The background circle is drawn half a stroke inside arcBounds; the inset is then undone
        // so the arc uses the full radius.
        float inset = ring.strokeWidth / 2.0F;
        arcBounds.inset(inset, inset);
        canvas.drawCircle(arcBounds.centerX(), arcBounds.centerY(), arcBounds.width() / 2.0F, ring.circlePaint);
        inset = -inset;
        arcBounds.inset(inset, inset);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        Path path;
        Paint arrowPaint;
        if (ring.showArrow) {
            path = ring.arrowPath;
            // The arrow path is created once with even-odd fill, then reset and reused on later
            // frames.
            if (path == null) {
                path = new Path();
                ring.arrowPath = path;
                path.setFillType(Path.FillType.EVEN_ODD);
            } else {
                path.reset();
            }

            float ringRadius = Math.min(arcBounds.width(), arcBounds.height()) / 2.0F;
            float halfArrowWidth = ring.arrowWidth * ring.arrowScale / 2.0F;
            ring.arrowPath.moveTo(0.0F, 0.0F);
            ring.arrowPath.lineTo(ring.arrowWidth * ring.arrowScale, 0.0F);
            ring.arrowPath.lineTo(ring.arrowWidth * ring.arrowScale / 2.0F, ring.arrowHeight * ring.arrowScale);
            // The triangle is shifted so its middle sits on the ring's rightmost point, half a
            // stroke below the center line.
            ring.arrowPath.offset(arcBounds.centerX() + ringRadius - halfArrowWidth, arcBounds.centerY() + ring.strokeWidth / 2.0F);
            ring.arrowPath.close();
            arrowPaint = ring.arrowPaint;
            arrowPaint.setColor(ring.currentColor);
            arrowPaint.setAlpha(ring.alpha);
            canvas.save();
            // Rotating by start plus sweep moves the arrow to the arc's end angle.
            canvas.rotate(startAngle + sweepAngle, arcBounds.centerX(), arcBounds.centerY());
            canvas.drawPath(ring.arrowPath, arrowPaint);
            canvas.restore();
        }

        canvas.restore();
    }

    @Override
    public final void setAlpha(int alpha) {
        this.ring.alpha = alpha;
        this.invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.ring.paint.setColorFilter(colorFilter);
        this.invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final void start() {
        this.animator.cancel();
        RingState ring = this.ring;
        float startTrim = ring.previousStartTrim = ring.startTrim;
        float endTrim = ring.previousEndTrim = ring.endTrim;
        ring.previousRotation = ring.ringRotation;
        // A visible arc is first shrunk in a 666 ms finishing pass from the saved trims. An empty
        // arc instead resets color and trims and starts a full 1332 ms cycle.
        if (endTrim != startTrim) {
            this.finishing = true;
            this.animator.setDuration(666L);
            this.animator.start();
        } else {
            ring.selectColor(0);
            ring = this.ring;
            ring.previousStartTrim = 0.0F;
            ring.previousEndTrim = 0.0F;
            ring.previousRotation = 0.0F;
            ring.startTrim = 0.0F;
            ring.endTrim = 0.0F;
            ring.ringRotation = 0.0F;
            this.animator.setDuration(1332L);
            this.animator.start();
        }

    }

    @Override
    public final void stop() {
        // Returns the drawable to its initial look: no rotation, no arrow, the first color and an
        // empty arc.
        this.animator.cancel();
        this.rotation = 0.0F;
        RingState ring = this.ring;
        if (ring.showArrow) {
            ring.showArrow = false;
        }

        ring.selectColor(0);
        ring.previousStartTrim = 0.0F;
        ring.previousEndTrim = 0.0F;
        ring.previousRotation = 0.0F;
        ring.startTrim = 0.0F;
        ring.endTrim = 0.0F;
        ring.ringRotation = 0.0F;
        this.invalidateSelf();
    }

    @Override
    public final boolean isRunning() {
        return this.animator.isRunning();
    }

    @Override
    public final int getAlpha() {
        return this.ring.alpha;
    }

    public static void interpolateColor(float fraction, RingState state) {
        // Only the last quarter of a cycle blends toward the next color. For example, fraction
        // 0.875 maps to 0.5, which is halfway for each ARGB channel separately.
        if (fraction > 0.75F) {
            fraction = (fraction - 0.75F) / 0.25F;
            int[] colors = state.colors;
            int index = state.colorIndex;
            int startColor = colors[index];
            int endColor = colors[(index + 1) % colors.length];
            int startA = startColor >> 24 & 255;
            int startR = startColor >> 16 & 255;
            int startG = startColor >> 8 & 255;
            int startB = startColor & 255;
            state.currentColor = startB + (int) (fraction * ((endColor & 255) - startB))
                    | (startA + (int) (((endColor >> 24 & 255) - startA) * fraction) << 24
                    | startR + (int) (((endColor >> 16 & 255) - startR) * fraction) << 16
                    | startG + (int) (((endColor >> 8 & 255) - startG) * fraction) << 8);
        } else {
            state.currentColor = state.colors[state.colorIndex];
        }

    }

    public final void animateRing(float fraction, RingState state, boolean hold) {
        if (this.finishing) {
            interpolateColor(fraction, state);
            // The finishing pass turns the ring toward the next whole step, floor(previousRotation
            // / 0.8) + 1; a previous rotation of 1.0 gives 2. Meanwhile startTrim slides up to
            // 0.01 of a turn short of the held endTrim.
            float floorVal = (float)(Math.floor((double)(state.previousRotation / 0.8F)) + 1.0);
            float startingStartTrim = state.previousStartTrim;
            float startingEndTrim = state.previousEndTrim;
            state.startTrim = (startingEndTrim - 0.01F - startingStartTrim) * fraction + startingStartTrim;
            state.endTrim = startingEndTrim;
            float startingRotation = state.previousRotation;
            state.ringRotation = Utils.lerpFloat(floorVal, startingRotation, fraction, startingRotation);
        } else if (fraction != 1.0F || hold) {
            float startingRotation = state.previousRotation;
            float startTrim;
            float endTrim;
            // In the first half, startTrim stays put and the arc grows from 0.01 to 0.80 of a turn
            // along the fast-out-slow-in curve. In the second half, endTrim stays at
            // previousStartTrim plus 0.79 and startTrim follows it until the arc is 0.01 long.
            if (fraction < 0.5F) {
                startTrim = state.previousStartTrim;
                endTrim = TRIM_INTERPOLATOR.getInterpolation(fraction / 0.5F) * 0.79F + 0.01F + startTrim;
            } else {
                endTrim = state.previousStartTrim + 0.79F;
                startTrim = endTrim - ((1.0F - TRIM_INTERPOLATOR.getInterpolation((fraction - 0.5F) / 0.5F)) * 0.79F + 0.01F);
            }

            // The ring advances about 0.21 of a turn per cycle. The drawable's rotation is 216
            // degrees times fraction plus offset; for example, fraction 0.5 with offset 2 gives
            // 540.
            float ringRotation = 0.20999998F * fraction + startingRotation;
            float newRotation = (fraction + this.rotationOffset) * 216.0F;
            state.startTrim = startTrim;
            state.endTrim = endTrim;
            state.ringRotation = ringRotation;
            this.rotation = newRotation;
        }

    }
}
