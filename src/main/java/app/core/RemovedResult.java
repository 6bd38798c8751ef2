/*
 * Wraps a model item to mark it as removed; it prints as Removed[item].
 */
package app.core;

public final class RemovedResult {

   public final ModelItem item;

   public RemovedResult(ModelItem item) {
      this.item = item;
   }

   @Override
   public final String toString() {
      return "Removed[" + this.item + "]";
   }
}
