/*
 * Listener placed on the child transitions of a TransitionSet. It drives the set's own start and
 * end by reading and writing the set's mStarted and mCurrentListeners fields through HiddenCalls.
 */
package app.core;

import androidx.transition.Transition;
import androidx.transition.TransitionSet;

public final class TransitionSetListener extends TransitionListenerBase {
   public final TransitionSet transitionSet;

   public TransitionSetListener(TransitionSet transitionSet) {
      this.transitionSet = transitionSet;
   }

   // Starts the set once, on the first child transition that starts.
   @Override
   public final void onTransitionStart() {
      TransitionSet set = this.transitionSet;
      // mStarted guards the call, so later child starts in the same run do nothing.
      if (!(Boolean) HiddenCalls.get(TransitionSet.class, set, "mStarted")) {
         HiddenCalls.call(Transition.class, set, "start", new Class[0]);
         HiddenCalls.set(TransitionSet.class, set, "mStarted", true);
      }
   }

   // Ends the set after the last running child transition has ended.
   @Override
   public final void onTransitionEnd(Transition transition) {
      TransitionSet set = this.transitionSet;
      // Each child end lowers the running count. With 3 children the count goes 2, 1, 0, and the
      // set ends at 0.
      int remaining = (Integer) HiddenCalls.get(TransitionSet.class, set, "mCurrentListeners") + -1;
      HiddenCalls.set(TransitionSet.class, set, "mCurrentListeners", remaining);
      if (remaining == 0) {
         // Cleared before end, so the next run of the set can start it again.
         HiddenCalls.set(TransitionSet.class, set, "mStarted", false);
         HiddenCalls.call(Transition.class, set, "end", new Class[0]);
      }

      // Detaches from the finished child, so that child stops reporting to this listener.
      transition.removeListener(this);
   }
}
