package app.core;

/**
 * Holds a ContentInfo2. toString delegates to it, so a null value throws there.
 */
public final class ValueWrapper {
   public final ContentInfo2 value;

   public ValueWrapper(ContentInfo2 value) {
      this.value = value;
   }

   @Override
   public final String toString() {
      return this.value.toString();
   }
}
