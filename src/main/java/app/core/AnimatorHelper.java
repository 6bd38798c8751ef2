/*
 * Singleton whose instance methods seek an AnimatorSet to a play time or reverse it.
 */
package app.core;

import android.animation.AnimatorSet;

/**
 * Helper for accessing features in {@link AnimatorSet}.
 */
public final class AnimatorHelper {
    public static final AnimatorHelper INSTANCE = new AnimatorHelper();

    /**
     * Jumps the whole set to playTime milliseconds from its start.
     */
    public final void setPlayTime( AnimatorSet animatorSet,  long playTime) {
        animatorSet.setCurrentPlayTime(playTime);
    }

    public final void reverse( AnimatorSet animatorSet) {
        animatorSet.reverse();
    }
}
