/*
 * Sorted map that keeps the maxSize smallest keys in a sorted list searched by binary search and
 * every larger key in a TreeMap overflow. Inserting into a full list pushes its last entry to the
 * overflow, and removing from the list pulls the overflow's smallest entry back, so the overflow
 * is non-empty only while the list is full and holds only larger keys. Every mutator checks the
 * immutable flag first.
 */
package app.core;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SortedArrayMap extends AbstractMap {
   public static final int NOT_SET;
   /**
    * Capacity of the list part; a key whose insertion point is maxSize or beyond goes straight to
    * the overflow.
    */
   public final int maxSize;
   /**
    * Starts as a shared empty list and becomes an ArrayList on the first insert.
    */
   public List entryList;
   public Map overflowMap;
   /**
    * Descending view of the overflow, renewed whenever the overflow is replaced by a new TreeMap.
    */
   public Map descendingOverflowMap;
   public volatile EntrySetView entrySetCache;
   /**
    * When true, every mutating method throws UnsupportedOperationException.
    */
   public boolean immutable;

   static {
      NOT_SET = 0;
   }

   public SortedArrayMap(int maxSize) {
      this.maxSize = maxSize;
      this.entryList = Collections.emptyList();
      this.overflowMap = Collections.emptyMap();
      this.descendingOverflowMap = Collections.emptyMap();
   }

   // Returns the index of the key in the array part, or -(insertion point + 1) when it is absent.
   public final int binarySearch(Comparable key) {
      // The last key is compared first, so adding keys in ascending order skips the search. With
      // keys [2, 5, 9]: key 12 returns -4 (insert at 3), key 5 returns 1, key 4 returns -2 (insert
      // at 1).
      int high = this.entryList.size() - 1;
      if (high >= 0) {
         int compareTo = key.compareTo(((SortedEntry) this.entryList.get(high)).key);
         if (compareTo > 0) {
            return -(high + 2);
         }

         if (compareTo == 0) {
            return high;
         }
      }

      int low = 0;
      while (low <= high) {
         int middle = (low + high) / 2;
         int compareTo = key.compareTo(((SortedEntry) this.entryList.get(middle)).key);
         if (compareTo < 0) {
            high = middle - 1;
         } else if (compareTo > 0) {
            low = middle + 1;
         } else {
            return middle;
         }
      }

      return -(low + 1);
   }

   public final void checkMutable() {
      if (this.immutable) {
         throw new UnsupportedOperationException();
      }

   }

   public final void clearEntries() {
      this.checkMutable();
      if (!this.entryList.isEmpty()) {
         this.entryList.clear();
      }

      if (!this.overflowMap.isEmpty()) {
         this.overflowMap.clear();
      }

   }

   public final boolean hasKey(Object key) {
      Comparable comparable = (Comparable) key;
      return this.binarySearch(comparable) >= 0 || this.overflowMap.containsKey(comparable);
   }

   public final Set getEntrySet() {
      if (this.entrySetCache == null) {
         this.entrySetCache = new EntrySetView(this);
      }

      return this.entrySetCache;
   }

   public final boolean equalsMap(Object other) {
      if (this == other) {
         return true;
      }
      // Other kinds of map use AbstractMap's entry-by-entry comparison.
      if (!(other instanceof SortedArrayMap)) {
         return super.equals(other);
      }
      SortedArrayMap otherMap = (SortedArrayMap) other;
      int totalSize = this.getTotalSize();
      if (totalSize != otherMap.getTotalSize()) {
         return false;
      }
      int arraySize = this.getArraySize();
      // Equal totals with different list sizes can still hold the same mappings, so the entry sets
      // are compared instead.
      if (arraySize != otherMap.getArraySize()) {
         return this.getEntrySet().equals(otherMap.getEntrySet());
      }
      // Both lists are sorted, so equal maps have equal entries at each index.
      for (int i = 0; i < arraySize; i++) {
         if (!this.getArrayEntry(i).equals(otherMap.getArrayEntry(i))) {
            return false;
         }
      }
      if (arraySize != totalSize) {
         return this.overflowMap.equals(otherMap.overflowMap);
      }
      return true;
   }

   public final Object lookup(Object key) {
      Comparable comparable = (Comparable) key;
      int index = this.binarySearch(comparable);
      if (index >= 0) {
         return ((SortedEntry) this.entryList.get(index)).value;
      }
      return this.overflowMap.get(comparable);
   }

   public final Iterable overflowEntries() {
      // An empty overflow yields the shared empty iterable instead of its entry set.
      return (Iterable) (this.overflowMap.isEmpty() ? CoroutineResultUtils.EMPTY_ITERABLE : this.overflowMap.entrySet());
   }

   public final SortedMap getOverflowSortedMap() {
      this.checkMutable();
      // Replaces the shared empty map with a TreeMap the first time the overflow is needed; an
      // existing TreeMap is reused.
      if (this.overflowMap.isEmpty() && !(this.overflowMap instanceof TreeMap)) {
         TreeMap treeMap = new TreeMap();
         this.overflowMap = treeMap;
         this.descendingOverflowMap = treeMap.descendingMap();
      }

      return (SortedMap) this.overflowMap;
   }

   public final int computeHashCode() {
      int arraySize = this.getArraySize();
      int hash = 0;
      for (int i = 0; i < arraySize; i++) {
         hash += ((SortedEntry) this.entryList.get(i)).hashCode();
      }

      // Adds the overflow map's hash, itself the sum of its entry hashes, only when it has
      // entries.
      return this.overflowMap.size() > 0 ? hash + this.overflowMap.hashCode() : hash;
   }

   public final Object putEntry(Comparable key, Object value) {
      this.checkMutable();
      int index = this.binarySearch(key);
      if (index >= 0) {
         return ((SortedEntry) this.entryList.get(index)).setValue(value);
      }
      this.checkMutable();
      // The initial empty list cannot take adds, so it is swapped for an ArrayList sized to
      // maxSize.
      if (this.entryList.isEmpty() && !(this.entryList instanceof ArrayList)) {
         this.entryList = new ArrayList(this.maxSize);
      }

      int insertionPoint = -(index + 1);
      if (insertionPoint >= this.maxSize) {
         return this.getOverflowSortedMap().put(key, value);
      }
      // With maxSize 2 and keys [1, 3], putting 2 moves 3 to the overflow and leaves [1, 2];
      // putting 5 next goes straight to the overflow.
      if (this.entryList.size() == this.maxSize) {
         SortedEntry lastEntry = (SortedEntry) this.entryList.remove(this.maxSize - 1);
         this.getOverflowSortedMap().put(lastEntry.key, lastEntry.value);
      }

      this.entryList.add(insertionPoint, new SortedEntry(this, key, value));
      return null;
   }

   public final Object removeEntry(Object key) {
      this.checkMutable();
      Comparable comparable = (Comparable) key;
      int index = this.binarySearch(comparable);
      if (index >= 0) {
         return this.removeArrayEntry(index);
      }
      // Keys missing from the list are looked up in the overflow, skipping the call when it is
      // empty.
      if (this.overflowMap.isEmpty()) {
         return null;
      }
      return this.overflowMap.remove(comparable);
   }

   public final Object removeArrayEntry(int index) {
      this.checkMutable();
      Object value = ((SortedEntry) this.entryList.remove(index)).value;
      if (!this.overflowMap.isEmpty()) {
         // The overflow's first entry has its smallest key, which is larger than every list key,
         // so appending it keeps the list sorted and full.
         Iterator iterator = this.getOverflowSortedMap().entrySet().iterator();
         Map.Entry entry = (Map.Entry) iterator.next();
         this.entryList.add(new SortedEntry(this, (Comparable) entry.getKey(), entry.getValue()));
         iterator.remove();
      }

      return value;
   }

   @Override
   public final void clear() {
      this.clearEntries();
   }

   @Override
   public final boolean containsKey(Object key) {
      return this.hasKey(key);
   }

   @Override
   public final Set entrySet() {
      return this.getEntrySet();
   }

   @Override
   public final boolean equals(Object other) {
      return this.equalsMap(other);
   }

   @Override
   public final Object get(Object key) {
      return this.lookup(key);
   }

   @Override
   public final int hashCode() {
      return this.computeHashCode();
   }

   public final Map.Entry getArrayEntry(int index) {
      return (Map.Entry) this.entryList.get(index);
   }

   public final int getArraySize() {
      return this.entryList.size();
   }

   @Override
   public final Object put(Object key, Object value) {
      // Null keys are rejected, and every key must be Comparable.
      Preconditions.checkNotNull(key);
      return this.putEntry((Comparable) key, value);
   }

   public final int getTotalSize() {
      // Size counts both the list and the overflow.
      int arraySize = this.entryList.size();
      return this.overflowMap.size() + arraySize;
   }

   @Override
   public final Object remove(Object key) {
      return this.removeEntry(key);
   }

   @Override
   public final int size() {
      return this.getTotalSize();
   }
}
