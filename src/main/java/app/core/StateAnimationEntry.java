package app.core;

import android.animation.ValueAnimator;

/**
 * One entry of a state list animator: the view states it matches and the animator run when the
 * view enters them.
 */
public final class StateAnimationEntry {
    public final int[] states;
    public final ValueAnimator animator;

    public StateAnimationEntry(int[] states, ValueAnimator animator) {
        this.states = states;
        this.animator = animator;
    }
}
