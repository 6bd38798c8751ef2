package app.core;

import androidx.transition.Transition;
import androidx.transition.TransitionSet;

/**
 * Relays child transition callbacks to the single TransitionSet it holds.
 */
public final class TransitionSetListener extends TransitionListenerBase {
   public final TransitionSet transitionSet;

   public TransitionSetListener(TransitionSet transitionSet) {
      this.transitionSet = transitionSet;
   }

   // Starts the set once, on the first child transition that starts.
   @Override
   public final void onTransitionStart() {
      TransitionSet set = this.transitionSet;
      if (!set.C) {
         set.H();
         set.C = true;
      }
   }

   // Ends the set after the last running child transition has ended.
   @Override
   public final void onTransitionEnd(Transition transition) {
      TransitionSet set = this.transitionSet;
      int remaining = set.B + -1;
      set.B = remaining;
      if (remaining == 0) {
         set.C = false;
         set.n();
      }

      transition.w(this);
   }
}
