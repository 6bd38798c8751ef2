/*
 * Drives the show animation of an extended floating action button. It records the running animator
 * in the shared AnimatorHolder and mirrors progress in the button's animState field through
 * HiddenCalls. Start cancels any earlier animator, makes the button visible and writes 2; finish
 * clears the animator and writes 0. applyEndState jumps straight to the fully shown look.
 */
package app.core;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ExtendedFabShowAdapter extends BaseFabAnimator {
    public final ExtendedFloatingActionButton fab;

    public ExtendedFabShowAdapter(@NonNull ExtendedFloatingActionButton extendedFab, @NonNull AnimatorHolder animatorTracker) {
        super(extendedFab, animatorTracker);
        this.fab = extendedFab;
    }

    @Override
    public final void onAnimationFinished() {
        // Clearing the tracker keeps the next start from cancelling an animator that has already
        // ended.
        animatorHolder.currentAnimator = null;

        // The animation state returns to 0 here and is set to 2 at start. isAlreadyShown reads
        // these values.
        HiddenCalls.set(ExtendedFloatingActionButton.class, fab, "animState", 0);
    }

    @Override
    public final void onAnimationStarted(@NonNull Animator anim) {
        AnimatorHolder animatorTracker = animatorHolder;
        Animator currentAnimator = (Animator) animatorTracker.currentAnimator;

        if (currentAnimator != null) {
            // Cancelling the earlier animator, for example a hide still running, stops two
            // animations from driving the button at once.
            currentAnimator.cancel();
        }

        // Set our tracker's Animator
        animatorTracker.currentAnimator = anim;

        fab.setVisibility(View.VISIBLE);
        HiddenCalls.set(ExtendedFloatingActionButton.class, fab, "animState", 2);
    }

    /**
     * Example: a visible button in state 1 gives false, and an invisible button in state 2 gives
     * true.
     */
    @Override
    public final boolean isAlreadyShown() {
        // Shown if visible and not being hidden, or currently animating in.
        return fab.getVisibility() == View.VISIBLE ? (Integer) HiddenCalls.get(ExtendedFloatingActionButton.class, fab, "animState") != 1
                : (Integer) HiddenCalls.get(ExtendedFloatingActionButton.class, fab, "animState") == 2;
    }

    @Override
    public final void onStateChanged() {}

    @Override
    public final void applyEndState() {
        fab.setVisibility(View.VISIBLE);
        fab.setAlpha(1f);
        fab.setScaleY(1f);
        fab.setScaleX(1f);
    }

    @Override
    public final int getMotionSpecResource() {
        return AnimatorResources.mtrl_extended_fab_show_motion_spec;
    }
}
