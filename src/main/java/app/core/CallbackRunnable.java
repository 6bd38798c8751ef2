/*
 * Runnable that forwards a name and a Bundle to the callback inside a ServiceCallback, choosing
 * the call by mode.
 */
package app.core;

import android.os.Bundle;

public final class CallbackRunnable implements Runnable {
   public final int mode;
   public final ServiceCallback target;
   public final String name;
   public final Bundle extras;

   public CallbackRunnable(ServiceCallback target, String name, Bundle extras, int mode) {
      this.mode = mode;
      this.target = target;
      this.name = name;
      this.extras = extras;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      Bundle extras = this.extras;
      String name = this.name;
      ServiceCallback target = this.target;
      // Mode 0 calls extraCallback; every other mode value calls onPostMessage with the same
      // arguments.
      switch(mode) {
      case 0:
         target.callback.extraCallback(name, extras);
         return;
      default:
         target.callback.onPostMessage(name, extras);
      }
   }
}
