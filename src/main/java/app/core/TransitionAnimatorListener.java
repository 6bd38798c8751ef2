/*
 * Animator listener whose mode chooses what to do to the target when an animation starts and ends.
 * Mode 0 clears a view's clip bounds at the end. Mode 1 adds the animator to the transition's
 * non-public mCurrentAnimators list at start, and at the end removes it from that list and from a
 * map target. Any other mode sets the reveal radius of a RevealView target to Float.MAX_VALUE at
 * the end.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.transition.Transition;

public final class TransitionAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final Object target;
    /**
     * Read only in mode 1, through HiddenCalls reading the field mCurrentAnimators.
     */
    public final Object transition;

    /**
     * The target's type must match the mode, because each branch casts it without a check.
     */
    public TransitionAnimatorListener(final Object transition, final int mode, final Object target) {
        this.mode = mode;
        this.transition = transition;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        switch (this.mode) {
            // Reached for every mode other than 0 and 1.
            default: {
                final RevealView revealView = (RevealView) this.target;
                final RevealInfo revealInfo = revealView.getRevealInfo();
                // The reveal info is changed and then set again, so the view receives the new
                // radius through its setter.
                revealInfo.radius = Float.MAX_VALUE;
                revealView.setRevealInfo(revealInfo);
                return;
            }
            case 1: {
                ((java.util.Map) this.target).remove(animator);
                ((java.util.List) HiddenCalls.get(Transition.class, this.transition, "mCurrentAnimators")).remove(animator);
                // The map and the list both drop the animator, so neither keeps a finished
                // animator.
                return;
            }
            // Null clip bounds remove clipping from the view.
            case 0: {
                ((View) this.target).setClipBounds(null);
                return;
            }
        }
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        switch (this.mode) {
            // The animator sits in the transition's current animators only from start until end.
            case 1: {
                ((java.util.List) HiddenCalls.get(Transition.class, this.transition, "mCurrentAnimators")).add(animator);
                return;
            }
            default: {
                // AnimatorListenerAdapter's start method does nothing, so other modes need no
                // start handling.
                super.onAnimationStart(animator);
                return;
            }
        }
    }
}
