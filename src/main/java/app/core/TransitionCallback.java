package app.core;

import androidx.transition.Transition;

/**
 * Told as a transition starts, pauses, resumes, is cancelled and ends; as a transition's listener it
 * is told the same steps with the transition, which only the end passes on.
 */
public interface TransitionCallback extends Transition.TransitionListener {
    void onTransitionStart();

    void onTransitionEnd(Transition transition);

    void onTransitionCancel();

    void onTransitionPause();

    void onTransitionResume();

    @Override
    default void onTransitionStart(Transition transition) {
        onTransitionStart();
    }

    @Override
    default void onTransitionCancel(Transition transition) {
        onTransitionCancel();
    }

    @Override
    default void onTransitionPause(Transition transition) {
        onTransitionPause();
    }

    @Override
    default void onTransitionResume(Transition transition) {
        onTransitionResume();
    }
}
