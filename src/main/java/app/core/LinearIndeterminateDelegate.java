/*
 * Drives an indeterminate linear progress animation. A lazily built, endlessly repeating animator
 * moves animationFraction from 0 to 1. Each start or restart resets the segment state and fills
 * every color slot with the first indicator color at the drawable's current alpha.
 */
package app.core;

import android.animation.ObjectAnimator;

import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

import java.util.Arrays;

public final class LinearIndeterminateDelegate extends DrawingDelegate {
    public static final MultiProperty ANIMATION_FRACTION_PROPERTY = new MultiProperty("animationFraction", 17, Float.class);
    public ObjectAnimator animator;
    public float animationFraction;
    public final androidx.interpolator.view.animation.FastOutSlowInInterpolator drawingState;
    public boolean restartRequired;
    public int segmentIndex = 1;
    public final LinearProgressIndicatorSpec spec;

    public LinearIndeterminateDelegate(LinearProgressIndicatorSpec linearProgressIndicatorSpec) {
        super(3);
        this.spec = linearProgressIndicatorSpec;
        this.drawingState = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
    }

    @Override
    public final void cancelAnimator() {
        if (this.animator != null) {
            this.animator.cancel();
        }
    }

    @Override
    public final void onProgressChanged() {
    }

    @Override
    public final void onHideAnimation(Callback callback) {
    }

    @Override
    public final void onAnimationEnd() {
    }

    @Override
    public final void startAnimation() {
        // The animator is built once and reused; each 333 ms cycle repeats with count -1 until
        // cancelAnimator stops it.
        if (this.animator == null) {
            this.animator = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION_PROPERTY, 0.0f, 1.0f);
            this.animator.setDuration(333L);
            this.animator.setInterpolator(null);
            this.animator.setRepeatCount(-1);
            this.animator.addListener(new SegmentListener(this, 5));
        }
        // State is reset before starting, so each run begins from segment 1.
        resetAnimationState();
        this.animator.start();
    }

    public final void resetAnimationState() {
        this.restartRequired = true;
        this.segmentIndex = 1;
        // The colors array must be an int array and the drawable an AnimatedDrawable, otherwise
        // the casts throw.
        Arrays.fill((int[]) this.colors, com.google.android.material.color.MaterialColors.compositeARGBWithAlpha(this.spec.indicatorColors[0], ((AnimatedDrawable) this.drawable).alpha));
    }

    /**
     * Only resets state; an animator that is already running keeps going.
     */
    @Override
    public final void restart() {
        resetAnimationState();
    }
}
