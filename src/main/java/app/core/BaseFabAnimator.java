package app.core;

import android.animation.Animator;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * A show or hide animation of an extended floating action button; the holder keeps the animator
 * that runs, and a cancelled one is dropped from it.
 */
public abstract class BaseFabAnimator {
    public final AnimatorHolder animatorHolder;

    public BaseFabAnimator(ExtendedFloatingActionButton fab, AnimatorHolder animatorHolder) {
        this.animatorHolder = animatorHolder;
    }

    public void onCancel() {
        animatorHolder.currentAnimator = null;
    }

    public abstract void onAnimationStarted(Animator animator);

    public abstract void onAnimationFinished();

    public abstract void onStateChanged();

    public abstract boolean isAlreadyShown();

    public abstract void applyEndState();

    public abstract int getMotionSpecResource();
}
