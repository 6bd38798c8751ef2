package app.core;

import androidx.core.view.ContentInfoCompat;

/**
 * Holds a ContentInfoCompat. toString delegates to it, so a null value throws there.
 */
public final class ValueWrapper {
   public final ContentInfoCompat value;

   public ValueWrapper(ContentInfoCompat value) {
      this.value = value;
   }

   @Override
   public final String toString() {
      return this.value.toString();
   }
}
