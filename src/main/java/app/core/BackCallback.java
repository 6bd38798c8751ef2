/*
 * Back-gesture callback whose kind picks the action: kind 0 null-checks the target and invokes it
 * as a ResultSupplier, and any other kind runs the target as a Runnable.
 */
package app.core;

import android.window.OnBackInvokedCallback;

public final class BackCallback implements OnBackInvokedCallback {
   public final int kind;
   public final Object target;

   public BackCallback(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onBackInvoked() {
      switch (this.kind) {
         case 0:
            ResultSupplier onBackInvoked = (ResultSupplier)this.target;
            Preconditions.checkNotNullParameter(onBackInvoked, "$onBackInvoked");
            onBackInvoked.invoke();
            break;
         default:
            ((Runnable)this.target).run();
      }
   }
}
