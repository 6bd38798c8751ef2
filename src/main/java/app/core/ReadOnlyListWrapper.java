/*
 * Read-only List view over a RawStringList. Element reads, raw items, size and the raw list all go
 * to the delegate. Iterators are ReadOnlyIterator and ReadOnlyListIterator built on this wrapper.
 * modify throws, and AbstractList's add, set and remove, which are not overridden, throw
 * UnsupportedOperationException too.
 */
package app.core;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ReadOnlyListWrapper extends AbstractList implements RawStringList, RandomAccess {
   public final RawStringList delegate;

   public ReadOnlyListWrapper(RawStringList delegate) {
      this.delegate = delegate;
   }

   /**
    * Returns the wrapper rather than the delegate, so callers asking for the list stay behind the
    * read-only view.
    */
   @Override
   public final RawStringList getSelf() {
      return this;
   }

   @Override
   public final Object getRawItem(int index) {
      return this.delegate.getRawItem(index);
   }

   @Override
   public final Object get(int index) {
      // Casts each element to String, so a non-String element throws ClassCastException here.
      return (String)this.delegate.get(index);
   }

   @Override
   public final int size() {
      return this.delegate.size();
   }

   @Override
   public final List toRawList() {
      return this.delegate.toRawList();
   }

   @Override
   public final Iterator iterator() {
      ReadOnlyIterator iterator = new ReadOnlyIterator(this);
      return iterator;
   }

   @Override
   public final ListIterator listIterator(int index) {
      ReadOnlyListIterator iterator = new ReadOnlyListIterator(this, index);
      // The list iterator starts at the given index and reads through this wrapper.
      return iterator;
   }

   @Override
   public final void modify(ByteString2 value) {
      UnsupportedOperationException exception = new UnsupportedOperationException();
      throw exception;
   }
}
