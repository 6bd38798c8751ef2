package app.core;

import androidx.transition.Transition;

/**
 * Told as a transition starts, pauses, resumes, is cancelled and ends.
 */
public interface TransitionCallback {
    void onTransitionStart();

    void onTransitionEnd(Transition transition);

    void onTransitionCancel();

    void onTransitionPause();

    void onTransitionResume();
}
