package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the indicator has slid to a tab, that tab becomes the selected one.
 */
public final class IndicatorAnimationListener extends AnimatorListenerAdapter {
    public final TabIndicatorView view;
    public final int position;

    public IndicatorAnimationListener(TabIndicatorView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        view.selectedIndex = position;
        view.indicatorOffset = 0.0f;
    }
}
