package app.core;

import android.view.ViewGroup;

import androidx.transition.Transition;

public final class TransitionSuppressor extends TransitionListenerAdapter {

  public boolean suppressed = false;

  public final ViewGroup container;

  public TransitionSuppressor(ViewGroup container) {
    this.container = container;
  }

  @Override
  public final void onTransitionStart() {
    Base64Codec2.suppressLayout(container, false);
    suppressed = true;
  }

  @Override
  public final void onTransitionEnd(Transition transition) {
    if (!suppressed) {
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
