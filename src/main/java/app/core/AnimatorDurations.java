/*
 * Stateless singleton that returns an AnimatorSet's total duration. It first rejects a null
 * argument, naming the parameter.
 */
package app.core;

import android.animation.AnimatorSet;

public final class AnimatorDurations {
    public static final AnimatorDurations INSTANCE = new AnimatorDurations();

    public final long getTotalDuration(AnimatorSet animatorSet) {
        Preconditions.checkNotNullParameter(animatorSet, "animatorSet");
        return animatorSet.getTotalDuration();
    }
}
