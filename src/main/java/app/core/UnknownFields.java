/*
 * Stores protobuf-style fields as parallel tag and value arrays so they can be compared, sized and
 * written back. Instances from newInstance are mutable and grow through ensureCapacity as
 * storeField appends; the shared default instance is empty and rejects appends. getSerializedSize
 * sums each entry's encoded size by wire type and caches the total, while writeTo emits entries in
 * stored order; group entries hold a nested instance and recurse in both.
 */
package app.core;

import java.util.Arrays;

// Each tag holds (fieldNumber << 3) | wireType; values holds the matching payload.
public final class UnknownFields {
  /**
   * Shared empty instance; storeField on it throws UnsupportedOperationException.
   */
  public static final UnknownFields defaultInstance = new UnknownFields(0, new int[0], new Object[0], false);
  
  /**
   * Number of used slots; the arrays may be longer.
   */
  public int count;
  
  public boolean mutable;
  
  /**
   * -1 means the size has not been computed yet.
   */
  public int memoizedSize = -1;
  
  public int[] tags;
  
  public Object[] values;
  
  public UnknownFields(int count, int[] tags, Object[] values, boolean mutable) {
    this.count = count;
    this.tags = tags;
    this.values = values;
    this.mutable = mutable;
  }
  
  public static UnknownFields newInstance() {
    // Starts with room for eight entries.
    return new UnknownFields(0, new int[8], new Object[8], true);
  }
  
  public final void ensureCapacity(int minCapacity) {
    int[] oldTags = this.tags;
    // Grows only when needed, to the largest of 1.5 × count, the request and 8; e.g. count 8 and
    // request 9 give 12 + 12 / 2... precisely grown = 8/2 + 8 = 12, which is at least 9, so
    // capacity becomes 12.
    if (minCapacity > oldTags.length) {
      int size = this.count;
      int grown = size / 2 + size;
      if (grown >= minCapacity)
        minCapacity = grown; 
      if (minCapacity < 8)
        minCapacity = 8; 
      this.tags = Arrays.copyOf(oldTags, minCapacity);
      this.values = Arrays.copyOf(this.values, minCapacity);
    } 
  }
  
  public final void storeField(int tag, Object value) {
    // Mutable instances append at index count after making room; immutable ones throw.
    if (this.mutable) {
      ensureCapacity(this.count + 1);
      int[] tagArray = this.tags;
      int size = this.count;
      tagArray[size] = tag;
      this.values[size] = value;
      this.count = size + 1;
      return;
    } 
    throw new UnsupportedOperationException();
  }
  
  @Override
  public final boolean equals(Object other) {
    if (this == other)
      return true; 
    if (other == null)
      return false; 
    if (!(other instanceof UnknownFields))
      return false; 
    UnknownFields that = (UnknownFields)other;
    int size = this.count;
    // Only the first count entries are compared, so spare capacity does not affect equality.
    if (size == that.count) {
      int[] ownTags = this.tags;
      int[] otherTags = that.tags;
      boolean tagsEqual = true;
      for (int index = 0; index < size; index++) {
        if (ownTags[index] != otherTags[index]) {
          tagsEqual = false;
          break;
        } 
      } 
      if (tagsEqual) {
        Object[] ownValues = this.values;
        Object[] otherValues = that.values;
        int valueCount = this.count;
        for (int index = 0; index < valueCount; index++) {
          if (!ownValues[index].equals(otherValues[index]))
            return false; 
        } 
        return true;
      } 
    } 
    return false;
  }
  
  public final int getSerializedSize() {
    int size = this.memoizedSize;
    if (size != -1)
      return size; 
    int total = 0;
    for (int index = 0; index < this.count; index++) {
      int tag = this.tags[index];
      // The field number is tag >>> 3 and the wire type is the low three bits; e.g. tag 26 is
      // field 3, wire type 2.
      int fieldNumber = tag >>> 3;
      int wireType = tag & 0x7;
      int fieldSize;
      // Wire types 0 varint, 1 fixed64, 2 length-delimited, 3 group and 5 fixed32 are handled; any
      // other type, including 4 (end group), is rejected.
      if (wireType != 0) {
        if (wireType != 1) {
          if (wireType != 2) {
            if (wireType != 3) {
              if (wireType != 5) {
                throw new IllegalStateException(new BadWireTypeException());
              }
              ((Integer)this.values[index]).intValue();
              fieldSize = CodedOutputStream.y(fieldNumber);
            } else {
              // a group is framed by a start tag and an end tag
              fieldSize = CodedOutputStream.L(fieldNumber) * 2 + ((UnknownFields)this.values[index]).getSerializedSize();
            } 
          } else {
            fieldSize = CodedOutputStream.v(fieldNumber, (ByteString2)this.values[index]);
          } 
        } else {
          ((Long)this.values[index]).longValue();
          fieldSize = CodedOutputStream.z(fieldNumber);
        } 
      } else {
        fieldSize = CodedOutputStream.O(fieldNumber, (Long)this.values[index]);
      } 
      total += fieldSize;
    } 
    // Caches the total so repeated calls skip the walk.
    this.memoizedSize = total;
    return total;
  }
  
  public final void writeTo(AnimatorHolder writer) {
    // An empty set writes nothing.
    if (this.count == 0)
      return; 
    for (int index = 0; index < this.count; index++) {
      int tag = this.tags[index];
      Object value = this.values[index];
      int fieldNumber = tag >>> 3;
      int wireType = tag & 0x7;
      if (wireType != 0) {
        if (wireType != 1) {
          if (wireType != 2) {
            if (wireType != 3) {
              if (wireType != 5) {
                throw new RuntimeException(new BadWireTypeException());
              }
              writer.writeFixed32(fieldNumber, (Integer)value);
            } else {
              // start group, nested fields, end group
              ((CodedOutputStream)writer.output).Z(fieldNumber, 3);
              ((UnknownFields)value).writeTo(writer);
              ((CodedOutputStream)writer.output).Z(fieldNumber, 4);
            } 
          } else {
            writer.writeBytes(fieldNumber, (ByteString2)value);
          } 
        } else {
          writer.writeFixed64(fieldNumber, (Long)value);
        } 
      } else {
        writer.writeUInt64(fieldNumber, (Long)value);
      } 
    } 
  }
  
  @Override
  public final int hashCode() {
    int size = this.count;
    // Mixes count, tag and value hashes with 17 and 31, using only entries below count to match
    // equals.
    int result = (size + 527) * 31;
    int[] tagArray = this.tags;
    int tagsHash = 17;
    for (int index = 0; index < size; index++)
      tagsHash = tagsHash * 31 + tagArray[index]; 
    result = (result + tagsHash) * 31;
    Object[] valueArray = this.values;
    int valueCount = this.count;
    int valuesHash = 17;
    for (int index = 0; index < valueCount; index++)
      valuesHash = valuesHash * 31 + valueArray[index].hashCode(); 
    return result + valuesHash;
  }
}
