/*
 * Keeps its own copy of a list, so later changes to the source list do not change the snapshot.
 */
package app.core;

import java.util.ArrayList;

public final class ListSnapshot {
    public final int position;
    public final ArrayList items;

    public ListSnapshot(ArrayList list, int position)  {
         items = new ArrayList(list);
         this.position = position;
      }

    /**
     * Equality and hashCode use only items, so two snapshots with the same items but different
     * positions are equal.
     */
    public @Override boolean equals(Object other) {
         if (!(other instanceof ListSnapshot)) {
          return false;
         } else {
          return items.equals(((ListSnapshot) other).items);
         }
      }

    public @Override int hashCode() {
         return items.hashCode();
      }

    public @Override String toString() {
         return "{ " + items + " }";
      }
}
