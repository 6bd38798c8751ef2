/*
 * Moves a tab indicator between two views as an animation runs. On each frame it passes the
 * animator's current fraction to the owner's updateIndicatorPosition along with the source and
 * target views, so the owner places the indicator in between.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

public final class TransitionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TabIndicatorView owner;
    public final View fromView;
    public final View toView;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        this.owner.updateIndicatorPosition(this.fromView, this.toView, animatedFraction);
    }

    public TransitionUpdateListener(TabIndicatorView owner, View fromView, View toView) {
        this.owner = owner;
        this.fromView = fromView;
        this.toView = toView;
    }
}
