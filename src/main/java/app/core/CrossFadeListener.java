/*
 * Animator listener that sets view visibility around a cross-fade. When showing, fromView is made
 * visible and toView is hidden at zero alpha as the animation starts. Otherwise, at the end
 * fromView is hidden and toView is made fully opaque and visible.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class CrossFadeListener extends AnimatorListenerAdapter {
    public final boolean showing;
    public final View fromView;
    public final View toView;

    public CrossFadeListener(boolean showing, View fromView, View toView) {
        this.showing = showing;
        this.fromView = fromView;
        this.toView = toView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (showing) {
            fromView.setVisibility(View.VISIBLE);
            toView.setAlpha(0f);
            toView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!showing) {
            fromView.setVisibility(View.INVISIBLE);
            toView.setAlpha(1f);
            toView.setVisibility(View.VISIBLE);
        }
    }
}
