/*
 * Detaches a popup's global layout listener when its view leaves the window, then unregisters
 * itself. kind 0 treats the target as an ObserverHolder, and any other kind treats it as a
 * StandardMenuPopup, each with its own observer and listener fields.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

public final class LayoutListenerRemover implements View.OnAttachStateChangeListener {
   public final int kind;
   public final MenuPopupBase target;

   public LayoutListenerRemover(MenuPopupBase target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onViewAttachedToWindow(View view) {
   }

   @Override
   public final void onViewDetachedFromWindow(View view) {
      int kind = this.kind;
      MenuPopupBase target = this.target;
      ViewTreeObserver observer;
      switch (kind) {
         case 0: {
            ObserverHolder holder = (ObserverHolder)target;
            observer = holder.observer;
            if (observer != null) {
               // An observer that is no longer alive can't be used, so a fresh one is taken from
               // the view and stored before the listener is removed.
               if (!observer.isAlive()) {
                  holder.observer = view.getViewTreeObserver();
               }

               holder.observer.removeGlobalOnLayoutListener(holder.globalLayoutListener);
            }

            // Removing itself turns this into a one-shot cleanup for that detach.
            view.removeOnAttachStateChangeListener(this);
            return;
         }
         default: {
            StandardMenuPopup popup = (StandardMenuPopup)target;
            observer = popup.viewTreeObserver;
            if (observer != null) {
               if (!observer.isAlive()) {
                  popup.viewTreeObserver = view.getViewTreeObserver();
               }

               popup.viewTreeObserver.removeGlobalOnLayoutListener(popup.globalLayoutListener);
            }

            view.removeOnAttachStateChangeListener(this);
            return;
         }
      }
   }
}
