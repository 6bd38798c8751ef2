/*
 * Keeps owner.started in step with the lifecycle: true after ON_START, false after ON_STOP; every
 * other event leaves it unchanged.
 */
package app.core;

public final class LifecycleFlagObserver implements LifecycleObserver2 {
   public final ViewModelHolder owner;

   public LifecycleFlagObserver(ViewModelHolder owner) {
      this.owner = owner;
   }

   @Override
   public final void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
      ViewModelHolder owner = this.owner;
      if (event == LifecycleEvent.ON_START) {
         owner.started = true;
      } else if (event == LifecycleEvent.ON_STOP) {
         owner.started = false;
      }

   }
}
