package app.core;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * A progress drawable that shows and hides by animation; alpha is the alpha set on it.
 */
public abstract class AnimatedDrawable extends Drawable implements Animatable {
    public int alpha = 255;
    public ValueAnimator showAnimator;
    public ValueAnimator hideAnimator;

    public boolean isShowing() {
        return showAnimator != null && showAnimator.isRunning();
    }

    public boolean isHiding() {
        return hideAnimator != null && hideAnimator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    /**
     * The state of a circular indeterminate animation: a 5400 ms cycle of four segments, each
     * expanding from OFFSETS_A, collapsing from OFFSETS_B (667 ms each) and fading to the next
     * colour from OFFSETS_C (333 ms).
     */
    public static final class AnimState {
        public static final int[] OFFSETS_A = {0, 1350, 2700, 4050};
        public static final int[] OFFSETS_B = {667, 2017, 3367, 4717};
        public static final int[] OFFSETS_C = {1000, 2350, 3700, 5050};
        public final float[] values = new float[2];
        public final int[] colors = new int[1];
        public final TimeInterpolator interpolator = new FastOutSlowInInterpolator();
        public final ProgressIndicatorSpec spec;
        public AnimatedDrawable drawable;
        public float rotation;
        public float fraction;
        public int indexOffset;

        public AnimState(ProgressIndicatorSpec spec) {
            this.spec = spec;
        }
    }
}
