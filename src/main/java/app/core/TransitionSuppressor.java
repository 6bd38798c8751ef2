/*
 * Keeps a container's layout suppressed only while a transition is running: it lifts suppression
 * on cancel, pause and end, applies it again on resume, and removes itself from the transition
 * when the transition ends.
 */
package app.core;

import android.view.ViewGroup;

import androidx.transition.Transition;

public final class TransitionSuppressor extends TransitionListenerAdapter {

  public boolean canceled = false;

  public final ViewGroup container;

  public TransitionSuppressor(ViewGroup container) {
    this.container = container;
  }

  @Override
  public final void onTransitionCancel() {
    Base64Codec2.suppressLayout(container, false);
    canceled = true;
  }

  @Override
  public final void onTransitionEnd(Transition transition) {
    // After a cancel has already lifted suppression, end skips a second call but still detaches
    // this listener.
    if (!canceled) {
      Base64Codec2.suppressLayout(container, false);
    }
    transition.removeListener(this);
  }

  @Override
  public final void onTransitionPause() {
    Base64Codec2.suppressLayout(container, false);
  }

  @Override
  public final void onTransitionResume() {
    Base64Codec2.suppressLayout(container, true);
  }
}
