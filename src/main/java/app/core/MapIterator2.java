/*
 * For kind 0, iterates a SortedArrayMap in two phases. It first returns the entries of entryList
 * by index, then those of overflowMap through an iterator made on first use. position is the index
 * of the last returned list entry and starts at -1, and canRemove allows one remove after each
 * next.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public final class MapIterator2 implements Iterator {
   public boolean canRemove;
   public Iterator iterator;
   public final AbstractMap map;
   public int kind;
   public int position;

   public MapIterator2(SortedArrayMap map) {
      this(map, 0);
   }

   public MapIterator2(BoundedMap map) {
      this(map, 1);
   }

   public MapIterator2(AbstractMap map, int kind) {
      this.kind = kind;
      this.map = map;
      this.position = -1;
   }

   public final Iterator getIterator() {
      switch (this.kind) {
         case 0:
            // The overflow iterator is created lazily and then reused, so overflow entries keep a
            // single cursor across calls.
            if (this.iterator == null) {
               this.iterator = ((SortedArrayMap)this.map).overflowMap.entrySet().iterator();
            }
            return this.iterator;
         default:
            if (this.iterator == null) {
               // this map kind cannot be iterated
               ((BoundedMap)this.map).getClass();
               throw null;
            }
            return this.iterator;
      }
   }

   public final Map.Entry nextEntry() {
      switch (this.kind) {
         case 0: {
            this.canRemove = true;
            // position keeps growing past the end of the list, which lets remove tell a list entry
            // (position < size) from an overflow entry.
            int next = ++this.position;
            SortedArrayMap sortedMap = (SortedArrayMap)this.map;
            return next < sortedMap.entryList.size() ? (Map.Entry)sortedMap.entryList.get(this.position) : (Map.Entry)this.getIterator().next();
         }
         default:
            this.canRemove = true;
            ++this.position;
            ((BoundedMap)this.map).getClass();
            throw null;
      }
   }

   @Override
   public final boolean hasNext() {
      switch (this.kind) {
         case 0: {
            SortedArrayMap sortedMap = (SortedArrayMap)this.map;
            // The isEmpty check avoids creating the overflow iterator when there is nothing to
            // visit.
            return this.position + 1 < sortedMap.entryList.size() || !sortedMap.overflowMap.isEmpty() && this.getIterator().hasNext();
         }
         default:
            ((BoundedMap)this.map).getClass();
            throw null;
      }
   }

   @Override
   public final Object next() {
      return this.nextEntry();
   }

   @Override
   public final void remove() {
      switch (this.kind) {
         case 0: {
            // Only one remove is allowed per next: the flag is cleared here and set again by
            // nextEntry.
            if (!this.canRemove) {
               throw new IllegalStateException("remove() was called before next()");
            }
            this.canRemove = false;
            SortedArrayMap sortedMap = (SortedArrayMap)this.map;
            sortedMap.checkMutable();
            if (this.position < sortedMap.entryList.size()) {
               // The post-decrement steps back because the following entry shifts into the removed
               // slot; with [A,B,C] and B just returned at position 1, removal leaves [A,C] at
               // position 0, and next returns C.
               sortedMap.removeArrayEntry(this.position--);
            } else {
               this.getIterator().remove();
            }
            return;
         }
         default: {
            if (!this.canRemove) {
               throw new IllegalStateException("remove() was called before next()");
            }
            this.canRemove = false;
            BoundedMap boundedMap = (BoundedMap)this.map;
            boundedMap.checkMutable();
            throw null;
         }
      }
   }
}
