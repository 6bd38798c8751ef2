/*
 * Handles list-valued fields of a message, found by offset through UnsafeMemory. putObject freezes
 * the stored list by clearing isMutable; getObjectList hands out a writable list, swapping a
 * frozen one for a withCapacity result; putObjectPair merges another message's list into this one.
 */
package app.core;

import java.util.List;

public final class ObjectFieldAccessor extends FieldAccessor {
   @Override
   public final void putObject(long offset, Object message) {
      Object list = UnsafeMemory.getObject(offset, message);
      ((AbstractMutableList) list).isMutable = false;
   }

   @Override
   public final void putObjectPair(long offset, Object message, Object other) {
      MutableList target = (MutableList) UnsafeMemory.getObject(offset, message);
      List source = (MutableList) UnsafeMemory.getObject(offset, other);
      int targetSize = target.size();
      int sourceSize = source.size();
      if (targetSize > 0 && sourceSize > 0) {
         if (!((AbstractMutableList) target).isMutable) {
            // A frozen target is never appended to; it is replaced by a list sized for both, e.g.
            // 3 plus 2 gives capacity 5.
            target = target.withCapacity(sourceSize + targetSize);
         }

         target.addAll(source);
      }

      // An empty target takes the other message's list object itself, so both messages then refer
      // to one list.
      UnsafeMemory.putObject(offset, message, targetSize > 0 ? target : source);
   }

   @Override
   public final List getObjectList(long offset, Object message) {
      MutableList list = (MutableList) UnsafeMemory.getObject(offset, message);
      if (!((AbstractMutableList) list).isMutable) {
         int size = list.size();
         // Growth doubles the size, with 10 for an empty list: size 4 gives capacity 8.
         list = list.withCapacity(size == 0 ? 10 : size * 2);
         UnsafeMemory.putObject(offset, message, list);
      }

      return list;
   }
}
