package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Told when an animator of a state list animator (owner, which holds the running animator in
 * gson) ends: the ended animator is no longer the running one.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final PolicyConsentManager owner;
    public final int kind;

    public AnimationEndListener(PolicyConsentManager owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (owner.gson == animator) {
            owner.gson = null;
        }
    }
}
