package app.core;

import androidx.transition.Transition;

/**
 * A transition callback that does nothing; subclasses override the steps they care about.
 */
public abstract class TransitionListenerAdapter implements TransitionCallback {
    @Override
    public void onTransitionStart() {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel() {
    }

    @Override
    public void onTransitionPause() {
    }

    @Override
    public void onTransitionResume() {
    }
}
