package app.core;

public final class PendingOpsRunner implements Runnable {
   private static final String CONTROLLER = "androidx.fragment.app.SpecialEffectsController";
   /** The fragment library's special effects controller, a class it does not make public. */
   public final Object manager;

   public PendingOpsRunner(Object manager) {
      this.manager = manager;
   }

   @Override
   public final void run() {
      Object manager = this.manager;
      // Runs the pending operations only when there are some.
      if (!((java.util.List) HiddenCalls.get(CONTROLLER, manager, "mPendingOperations")).isEmpty()) {
         HiddenCalls.call(CONTROLLER, manager, "executePendingOperations", new Class<?>[0]);
      }
   }
}
