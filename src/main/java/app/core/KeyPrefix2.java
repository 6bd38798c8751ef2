/*
 * Defines three named constants, CRUNCHY, NO_PREFIX and TINK, and toString returns the given name.
 * With no equals override, instances are equal only when they are the same object.
 */
package app.core;

public final class KeyPrefix2 {
   public static final KeyPrefix2 CRUNCHY = new KeyPrefix2("CRUNCHY");
   public static final KeyPrefix2 NO_PREFIX = new KeyPrefix2("NO_PREFIX");
   public static final KeyPrefix2 TINK = new KeyPrefix2("TINK");
   public final String name;

   public KeyPrefix2(String name) {
      this.name = name;
   }

   @Override
   public final String toString() {
      return this.name;
   }
}
