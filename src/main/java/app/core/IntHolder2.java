/*
 * Holds a mutable, serializable int whose text form is just the number.
 */
package app.core;

import java.io.Serializable;

public final class IntHolder2 implements Serializable {

   public int value;

   @Override
   public final String toString() {
      return String.valueOf(this.value);
   }
}
