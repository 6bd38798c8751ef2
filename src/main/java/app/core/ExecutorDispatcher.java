/*
 * Coroutine dispatcher that hands every block to the wrapped Scheduler's scheduleDirect and
 * ignores the context argument. Two instances are equal only when they wrap the very same
 * Scheduler object, and hashCode uses that object's identity hash to match.
 */
package app.core;

public final class ExecutorDispatcher extends CoroutineDispatcher implements DispatcherCapability {
   public final Scheduler dispatcher;

   public ExecutorDispatcher(Scheduler scheduler) {
      this.dispatcher = scheduler;
   }

   @Override
   public final boolean equals(Object other) {
      boolean isDispatcher = other instanceof ExecutorDispatcher;
      boolean result = false;
      if(isDispatcher) {
         ExecutorDispatcher that = (ExecutorDispatcher)other;
         if(that.dispatcher == this.dispatcher) {
            result = true;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return System.identityHashCode(this.dispatcher);
   }

   @Override
   public final void dispatch(ClassLoaderHolder context, Runnable block) {
      // The context is never consulted, so ordering and threading follow whatever the scheduler
      // does.
      this.dispatcher.scheduleDirect(block);
   }

   @Override
   public final String toString() {
      return this.dispatcher.toString();
   }
}
