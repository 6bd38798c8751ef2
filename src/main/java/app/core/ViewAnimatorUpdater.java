/*
 * Copies each animated float onto a view held by the owner, setting alpha in mode 0 or both scale
 * axes otherwise.
 */
package app.core;

import android.animation.ValueAnimator;

public final class ViewAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

    // 0 = alpha, otherwise scale.
    public final int mode;
    public final AnimatedOwner owner;

    public ViewAnimatorUpdater(AnimatedOwner owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The casts require the animator to produce Float values and the owner to be a ViewHolder.
        final float newValue = (Float) animation.getAnimatedValue();
        if (mode == 0) {
            ((ViewHolder)owner).view.setAlpha(newValue);
        } else {
            ((ViewHolder)owner).view.setScaleX(newValue);
            ((ViewHolder)owner).view.setScaleY(newValue);
        }
    }
}
