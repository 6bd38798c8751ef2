package app.core;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Drives a frame of an animation from its value. Kind 0 moves a spinner's ring (colour, trims and
 * rotation) and redraws it; any other kind scales the target view.
 */
public final class ArcUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object owner;
    public final int kind;
    public final Object target;

    public ArcUpdateListener(Object owner, int kind, Object target) {
        this.owner = owner;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        switch (kind) {
            case 0: {
                SpinnerDrawable drawable = (SpinnerDrawable) owner;
                RingState ring = (RingState) target;
                SpinnerDrawable.interpolateColor(value, ring);
                drawable.animateRing(value, ring, false);
                drawable.invalidateSelf();
                return;
            }
            default: {
                View view = (View) target;
                view.setScaleX(value);
                view.setScaleY(value);
            }
        }
    }
}
