package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends an animation as soon as it is cancelled.
 */
public final class CancelEndAnimatorListener extends AnimatorListenerAdapter {
    @Override
    public void onAnimationCancel(Animator animator) {
        // end() jumps to the final values and still notifies end listeners.
        animator.end();
    }
}
