/*
 * Forwards an Animator's lifecycle to a BaseFabAnimator. Start calls onAnimationStarted, cancel
 * calls onCancel, and end always calls onAnimationFinished. End calls onStateChanged only when the
 * run was not cancelled, so the cancelled flag carries a cancel over to the end event that follows
 * it.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndListener extends AnimatorListenerAdapter {

    public boolean cancelled;
    public final BaseFabAnimator animatorHost;

    public AnimatorEndListener(BaseFabAnimator animator) {
        super();
        animatorHost = animator;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
        animatorHost.onCancel();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BaseFabAnimator animator = animatorHost;
        animator.onAnimationFinished();

        // Android calls end after cancel, so onAnimationFinished runs either way but onStateChanged
        // runs only on an uncancelled finish.
        if (!cancelled) {
            animator.onStateChanged();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        BaseFabAnimator animator = animatorHost;
        animator.onAnimationStarted(animation);
        // Cleared after each start, so a cancel from an earlier run of a reused listener does not
        // suppress onStateChanged for this run.
        cancelled = false;
    }
}
