package app.core;

public final class PendingOpsRunner implements Runnable {
   public final androidx.fragment.app.ae manager;

   public PendingOpsRunner(androidx.fragment.app.ae manager) {
      this.manager = manager;
   }

   @Override
   public final void run() {
      androidx.fragment.app.ae manager = this.manager;
      // Calls f only when manager's c collection has entries.
      if (!manager.c.isEmpty()) {
         manager.f();
      }
   }
}
