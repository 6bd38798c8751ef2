/*
 * Callback used in pairs for two policy checks. Both share one results map, one errors list, a
 * one-element counter array and a lock object. Each finished check, success or error, raises the
 * counter under the lock. The callback whose increment reaches 2 reports to the outer callback:
 * the results map when no errors were recorded, otherwise error -1 with a fixed message. On
 * success, mode 0 stores under PRIVACY_POLICY and other modes under TERMS_OF_SERVICE.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProtocolCheckCallback implements ApiCallback3 {
   public final int mode;
   public final PolicyConsentManager lock;
   public final Map results;
   /**
    * A one-element array so that every callback sharing it counts into the same slot.
    */
   public final int[] pendingCounter;
   public final List errors;
   public final ApiCallback3 callback;

   public ProtocolCheckCallback(PolicyConsentManager lock, HashMap results, int[] pendingCounter, ArrayList errors, ApiCallback3 callback, int mode) {
      this.mode = mode;
      this.lock = lock;
      this.results = results;
      this.pendingCounter = pendingCounter;
      this.errors = errors;
      this.callback = callback;
   }

   @Override
   public final void onError(int code, String message) {
      switch(this.mode) {
      case 0:
         // The message is recorded before counting, so a check that reaches 2 sees this error in
         // the list.
         this.errors.add(message);
         synchronized(this.lock) {
            // Reports once both policy checks have finished.
            if (++this.pendingCounter[0] == 2) {
               if (this.errors.isEmpty()) {
                  this.callback.onSuccess(this.results);
               } else {
                  this.callback.onError(-1, "检查协议更新失败");
               }
            }
         }
         return;
      default:
         this.addError(message);
      }
   }

   @Override
   public final void onSuccess(Object result) {
      switch(this.mode) {
      case 0:
         this.onPrivacyPolicy((ContactEntry)result);
         return;
      default:
         this.onPrivacyPolicy((ContactEntry)result);
      }
   }

   /**
    * Error path for non-zero modes; same record-then-count steps as mode 0.
    */
   private void addError(String message) {
      this.errors.add(message);
      synchronized(this.lock) {
         if (++this.pendingCounter[0] == 2) {
            if (this.errors.isEmpty()) {
               this.callback.onSuccess(this.results);
            } else {
               this.callback.onError(-1, "检查协议更新失败");
            }
         }
      }
   }

   public final void onPrivacyPolicy(ContactEntry entry) {
      switch(this.mode) {
      case 0:
         // A null entry adds nothing to the map but still counts as a finished check.
         if (entry != null) {
            this.results.put("PRIVACY_POLICY", entry);
         }

         synchronized(this.lock) {
            if (++this.pendingCounter[0] == 2) {
               if (this.errors.isEmpty()) {
                  this.callback.onSuccess(this.results);
               } else {
                  this.callback.onError(-1, "检查协议更新失败");
               }
            }
         }
         return;
      default:
         this.onTermsOfService(entry);
      }
   }

   /**
    * Stores a non-null entry under TERMS_OF_SERVICE, then counts toward the shared total of 2.
    */
   private void onTermsOfService(ContactEntry entry) {
      if (entry != null) {
         this.results.put("TERMS_OF_SERVICE", entry);
      }

      synchronized(this.lock) {
         if (++this.pendingCounter[0] == 2) {
            if (this.errors.isEmpty()) {
               this.callback.onSuccess(this.results);
            } else {
               this.callback.onError(-1, "检查协议更新失败");
            }
         }
      }
   }
}
