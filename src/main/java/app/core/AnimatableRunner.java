/*
 * Forwards start and stop requests from the BaseSdkManager hooks to a wrapped Animatable, with the
 * kind chosen at construction deciding how the call is made.
 */
package app.core;

import android.graphics.drawable.Animatable;

public final class AnimatableRunner extends BaseSdkManager {
  public final int kind;
  public final Animatable animatable;

  @Override
  public final void startAnimation() {
    int i = this.kind;
    Animatable animatable = this.animatable;
    switch (i) {
      case 0: animatable.start();
              return;
      // Any kind other than 0 casts to AnimatedDrawable first, so a plain Animatable stored with
      // such a kind throws ClassCastException here.
      default: ((AnimatedDrawable) animatable).start();
               return;
    }
  }

  @Override
  public final void stopAnimation() {
    int i = this.kind;
    Animatable animatable = this.animatable;
    switch (i) {
      case 0: animatable.stop();
              return;
      default: ((AnimatedDrawable) animatable).stop();
               return;
    }
  }

  public AnimatableRunner(Animatable animatable, int i) {
      super();
      this.kind = i;
      this.animatable = animatable;
  }
}
