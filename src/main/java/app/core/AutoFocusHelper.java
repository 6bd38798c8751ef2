/*
 * Starts camera autofocus once, at construction, when the camera's current focus mode is "auto" or
 * "macro". If that start call throws, it schedules a delayed retry message through a Handler
 * instead. focusPending and any queued retry message both stop a further retry from being
 * scheduled.
 */
package app.core;

import android.hardware.Camera;
import android.os.Handler;

import java.util.ArrayList;

public final class AutoFocusHelper {
   
   public static final ArrayList<String> autoFocusModes;
   public final Handler handler;
   public final AutoFocusCallback focusCallback;
   public final boolean focusSupported;
   public boolean focusPending;
   public final Camera camera;
   public boolean focusRequested;

   static {
      autoFocusModes = new ArrayList(2);
      autoFocusModes.add("auto");
      autoFocusModes.add("macro");
   }

   public AutoFocusHelper(Camera c, IndexHolder parameters) {
      MessageHandler callback = new MessageHandler(this, 4);
      focusCallback = new AutoFocusCallback(this);
      handler = new Handler(callback);
      
      camera = c;
      String currentMode = c.getParameters().getFocusMode();
      // Any other focus mode leaves focusSupported false and skips the autofocus call entirely.
      boolean useAutoFocus = autoFocusModes.contains(currentMode);
      this.focusSupported = useAutoFocus;
      focusPending = false;
      
      if(useAutoFocus && !this.focusRequested) {
         try {
         	 c.autoFocus(this.focusCallback);
             this.focusRequested = true;
         } 
         catch (RuntimeException e) {
            scheduleRetry();
         }
      }
   }

   public final synchronized void scheduleRetry() {
      // Posts message 1 after 2000 ms only when nothing is pending and no message 1 is already
      // queued, so repeated failures do not stack retries.
      if(!this.focusPending && !this.handler.hasMessages(1)) {
         Handler handler = this.handler;
         handler.sendMessageDelayed(handler.obtainMessage(1), 2000L);
      }
   }
}
