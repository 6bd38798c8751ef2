/*
 * Bundles many unrelated one-argument functions into one class, picked by the type number given at
 * construction. invoke switches on that number and either handles the case inline or hands off to
 * sizeOf, readArray or getNext, which switch on the same number again. The cases parse heap-dump
 * records from a reader, follow linked lists in a heap graph, read names or sizes of graph
 * objects, or answer fixed tests. The shared instances ZERO to NINETEEN cover types 0 to 19, and
 * any other number falls into the default branches.
 */
package app.core;

import java.util.ArrayList;

public final class DispatchFunction extends FunctionBase implements ValueMapper2 {

    /**
     * Selects the branch in invoke and in the helper methods, and never changes after
     * construction.
     */
    public final int type;

    /**
     * Shared instances for types 0 to 19, each built with its own number.
     */
    public static final DispatchFunction ZERO = new DispatchFunction(0);
    public static final DispatchFunction ONE = new DispatchFunction(1);
    public static final DispatchFunction TWO = new DispatchFunction(2);
    public static final DispatchFunction THREE = new DispatchFunction(3);
    public static final DispatchFunction FOUR = new DispatchFunction(4);
    public static final DispatchFunction FIVE = new DispatchFunction(5);
    public static final DispatchFunction SIX = new DispatchFunction(6);
    public static final DispatchFunction SEVEN = new DispatchFunction(7);
    public static final DispatchFunction EIGHT = new DispatchFunction(8);
    public static final DispatchFunction NINE = new DispatchFunction(9);
    public static final DispatchFunction TEN = new DispatchFunction(10);
    public static final DispatchFunction ELEVEN = new DispatchFunction(11);
    public static final DispatchFunction TWELVE = new DispatchFunction(12);
    public static final DispatchFunction THIRTEEN = new DispatchFunction(13);
    public static final DispatchFunction FOURTEEN = new DispatchFunction(14);
    public static final DispatchFunction FIFTEEN = new DispatchFunction(15);
    public static final DispatchFunction SIXTEEN = new DispatchFunction(16);
    public static final DispatchFunction SEVENTEEN = new DispatchFunction(17);
    public static final DispatchFunction EIGHTEEN = new DispatchFunction(18);
    public static final DispatchFunction NINETEEN = new DispatchFunction(19);

    public DispatchFunction(int n) {
        super(1);
        this.type = n;
    }

    /**
     * Types 8, 16 and 17 route here. All branches return the instance size, and a null instance
     * throws.
     */
    public final long sizeOf(HeapInstance heapInstance) {
        switch (this.type) {
            case 8:
                Preconditions.checkParameterIsNotNull(heapInstance, "it");
                return heapInstance.getByteSize();
            case 16:
                Preconditions.checkParameterIsNotNull(heapInstance, "it");
                return heapInstance.getByteSize();
            default:
                Preconditions.checkParameterIsNotNull(heapInstance, "it");
                return heapInstance.getByteSize();
        }
    }

    /**
     * Parses a count-prefixed list from the reader and leaves its position just after the last
     * byte consumed. Type 10 first skips a block of id/type/value entries, then reads (id, type)
     * pairs as FieldRecord. Other types, which means 11 when reached from invoke, read (id, type,
     * value) triples as FieldValueRecord.
     */
    public final ArrayList readArray(RecordReader receiver) {
        int firstReceivers = 0;
        switch (this.type) {
            case 10:
                Preconditions.checkParameterIsNotNull(receiver, "$receiver");
                // Masking with 0xffff reads the count as unsigned, so a raw short of -1 gives
                // 65535 entries rather than a negative count.
                int number = receiver.readShort() & 0xffff;
                int j = 0;
                // Skips the entries before the field list
                for (int i = 0; i < number; ++i) {
                    int start = receiver.position;
                    ArrayTypeCodes codes = receiver.codes;
                    // The entry's id is passed over by moving position forward idSize bytes
                    // without reading it.
                    receiver.position = start + codes.idSize;
                    j = (receiver.readByte() & 0xff);
                    int afterType = receiver.position;
                    int valueSize;
                    // Type code 2 is a reference whose value is an id, so its width follows
                    // idSize; other codes take their width from the fixed byteSizeByType table.
                    if (j == 2) {
                        valueSize = codes.idSize;
                    } else {
                        valueSize = ((Number) MapUtils.getValue(j, TokenKind.byteSizeByType)).intValue();
                    }
                    receiver.position = afterType + valueSize;
                }
                // A second unsigned count follows the skipped block; each field is an id plus a
                // one-byte type and carries no value.
                int fieldCount = 0xFFFF & receiver.readShort();
                ArrayList<FieldRecord> list = new ArrayList<>(fieldCount);
                while (firstReceivers < fieldCount) {
                    FieldRecord fieldRecord = new FieldRecord(receiver.readId(), receiver.readByte() & 0xff);
                    list.add(fieldRecord);
                    firstReceivers++;
                }
                return list;
            default:
                Preconditions.checkParameterIsNotNull(receiver, "$receiver");
                int number1 = 0xffff & receiver.readShort();
                ArrayList<FieldValueRecord> named = new ArrayList<>(number1);
                while (firstReceivers < number1) {
                    long id = receiver.readId();
                    int typeCode = receiver.readByte() & 0xff;
                    Valued value;
                    // Each value is read with the width its type code implies; reading the wrong
                    // width would misalign every later entry in the record.
                    if (typeCode == 2) {
                        value = new ReferenceValue(receiver.readId());
                    } else if (typeCode == ArrayTypeCodes.booleanType) {
                        value = new BooleanValue(receiver.readByte() != 0);
                    } else if (typeCode == ArrayTypeCodes.charType) {
                        value = new CharValue((char) receiver.readShort());
                    } else if (typeCode == ArrayTypeCodes.floatType) {
                        value = new FloatValue(Float.intBitsToFloat(receiver.readInt()));
                    } else if (typeCode == ArrayTypeCodes.doubleType) {
                        value = new DoubleValue(Double.longBitsToDouble(receiver.readLong()));
                    } else if (typeCode == ArrayTypeCodes.byteType) {
                        value = new ByteValue(receiver.readByte());
                    } else if (typeCode == ArrayTypeCodes.shortType) {
                        value = new ShortValue(receiver.readShort());
                    } else if (typeCode == ArrayTypeCodes.intType) {
                        value = new IntValue(receiver.readInt());
                    } else {
                        // A code not matched above throws rather than picking a width, since the
                        // rest of the record could not be located.
                        if (typeCode != ArrayTypeCodes.longType) {
                            throw new IllegalStateException(HttpUtils.concat("Unknown type ", typeCode));
                        }
                        value = new LongValue(receiver.readLong());
                    }
                    FieldValueRecord record = new FieldValueRecord(id, typeCode, value);
                    named.add(record);
                    ++firstReceivers;
                }
                return named;
        }
    }

    /**
     * Follows one link of a linked list in the heap: type 4 reads nextIdle of an activity client
     * record, 6 reads next of a Message, and other types read mNext of a map entry. A field
     * missing on the instance throws NullPointerException; the result is what getDescriptor gives
     * for the field.
     */
    public final HeapInstance getNext(HeapInstance heapInstance) {
        switch (this.type) {
            case 4:
                Preconditions.checkParameterIsNotNull(heapInstance, "node");
                MemberBinding fieldBinding =
                        heapInstance.readField("android.app.ActivityThread$ActivityClientRecord", "nextIdle");
                if (fieldBinding == null) {
                    Preconditions.throwNpe();
                    throw null;
                }
                return fieldBinding.getDescriptor();
            case 6:
                Preconditions.checkParameterIsNotNull(heapInstance, "node");
                MemberBinding fieldBinding2 =
                        heapInstance.readField("android.os.Message", "next");
                if (fieldBinding2 == null) {
                    Preconditions.throwNpe();
                    throw null;
                }
                return fieldBinding2.getDescriptor();
            default:
                Preconditions.checkParameterIsNotNull(heapInstance, "node");
                MemberBinding fieldBinding3 =
                        heapInstance.readField("androidx.arch.core.internal.SafeIterableMap$Entry", "mNext");
                if (fieldBinding3 == null) {
                    Preconditions.throwNpe();
                    throw null;
                }
                return fieldBinding3.getDescriptor();
        }
    }

    /**
     * Casts the argument to the type each case expects, so passing the wrong kind of object throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object object) {
        int firstReceivers = 0;
        switch (this.type) {
            case 0:
                SourceReader receiver = (SourceReader) object;
                Preconditions.checkParameterIsNotNull(receiver, "$receiver");
                // The leading id and int are read only to move past them; only length and the
                // element type byte are kept.
                receiver.readId();
                receiver.readInt();
                int length = receiver.readInt();
                ArrayDump arrayDump;
                int j = receiver.readUnsignedByte();
                if (j == SourceReader.BOOLEAN_TYPE) {
                    boolean[] booleans = new boolean[length];
                    for (int i = 0; i < length; ++i) {
                        booleans[i] = (receiver.readByte() != 0);
                    }
                    arrayDump = new PrimitiveArrayDump(booleans);
                } else if (j == SourceReader.CHAR_TYPE) {
                    char[] chars = new char[length];
                    for (int i = 0; i < length; ++i) {
                        chars[i] = receiver.readChar();
                    }
                    arrayDump = new CharTypeface(chars);
                } else if (j == SourceReader.FLOAT_TYPE) {
                    float[] floats = new float[length];
                    for (int k = 0; k < length; ++k) {
                        floats[k] = Float.intBitsToFloat(receiver.readInt());
                    }
                    arrayDump = new PrimitiveArrayDump(floats);
                } else if (j == SourceReader.DOUBLE_TYPE) {
                    double[] doubles = new double[length];
                    for (int l = 0; l < length; ++l) {
                        doubles[l] = Double.longBitsToDouble(receiver.readLong());
                    }
                    arrayDump = new PrimitiveArrayDump(doubles);
                } else if (j == SourceReader.BYTE_TYPE) {
                    // The bytes are taken straight from source, so position is advanced by hand to
                    // stay in step with what was consumed.
                    receiver.position += (long) (length);
                    byte[] bytes;
                    try {
                        bytes = receiver.source.readByteArray((long) length);
                    } catch (java.io.IOException e) {
                        // IOException is wrapped so invoke can throw it without declaring a
                        // checked exception.
                        throw new java.io.UncheckedIOException(e);
                    }
                    Preconditions.checkExpressionValueIsNotNull(bytes, "source.readByteArray(byteCount.toLong())");
                    arrayDump = new FontBytes(bytes);
                } else if (j == SourceReader.SHORT_TYPE) {
                    short[] shorts = new short[length];
                    for (int i = 0; i < length; ++i) {
                        shorts[i] = receiver.readShort();
                    }
                    arrayDump = new PrimitiveArrayDump(shorts);
                } else if (j == SourceReader.INT_TYPE) {
                    int[] ints = new int[length];
                    for (int i = 0; i < length; ++i) {
                        ints[i] = receiver.readInt();
                    }
                    arrayDump = new IntArrayDump(ints);
                } else if (j == SourceReader.LONG_TYPE) {
                    long[] longs = new long[length];
                    for (int i = 0; i < length; ++i) {
                        longs[i] = receiver.readLong();
                    }
                    arrayDump = new PrimitiveArrayDump(longs);
                } else {
                    String message = HttpUtils.concat("Unexpected type ", j);
                    throw new IllegalStateException(message);
                }
                return arrayDump;
            case 1:
                ElementEntry entry = (ElementEntry) object;
                Preconditions.checkParameterIsNotNull(entry, "element");
                // Gives the element's end offset: with parent.start 100 and a length of 24 the
                // result is 124.
                return entry.parent.start + entry.length();
            case 2:
                Preconditions.checkParameterIsNotNull((DependencyGraph) object, "it");
                // Type 2 accepts every non-null graph.
                return Boolean.TRUE;
            case 3:
                BindingQuery query2 = (BindingQuery) object;
                Preconditions.checkParameterIsNotNull(query2, "heapObject");
                // The result is true only when some entry that is both active and linked targets
                // the queried object's own id; with no such entry it is false.
                Iterable iterator = (Iterable) ColorUtils.toIterable(query2.entries());
                ArrayList list4 = new ArrayList<>();
                for (Object object2 : iterator) {
                    FieldEntry fieldEntry = (FieldEntry) object2;
                    if ((fieldEntry.active && fieldEntry.linked ? 1 : 0) != 0) {
                        list4.add(object2);
                    }
                }
                if (!list4.isEmpty()) {
                    for (Object candidate : list4) {
                        if ((((FieldEntry) candidate).target.objectId == query2.objectId() ? 1 : 0) != 0) {
                            firstReceivers = 1;
                            break;
                        }
                    }
                }
                return firstReceivers != 0;
            case 4:
                return getNext((HeapInstance) object);
            case 5:
                BindingKey bindingKey = (BindingKey) object;
                Preconditions.checkParameterIsNotNull(bindingKey, "it");
                return bindingKey.getLabel();
            case 6:
                return getNext((HeapInstance) object);
            case 7:
                return getNext((HeapInstance) object);
            case 8:
                return sizeOf((HeapInstance) object);
            case 9:
                // Types 9 and 18 only check for null and then answer true.
                HeapInstance next = (HeapInstance) object;
                switch (this.type) {
                    case 9:
                        Preconditions.checkParameterIsNotNull(next, "it");
                        break;
                    default:
                        Preconditions.checkParameterIsNotNull(next, "it");
                        break;
                }
                return Boolean.TRUE;
            case 10:
                return readArray((RecordReader) object);
            case 11:
                return readArray((RecordReader) object);
            case 12:
                ValuePair pair = (ValuePair) object;
                // A second value that is not a DelayedFlow throws ClassCastException.
                Preconditions.checkParameterIsNotNull(pair, "it");
                return (DelayedFlow) pair.second;
            case 13:
                BindingQuery node2 = (BindingQuery) object;
                Preconditions.checkParameterIsNotNull(node2, "graphObject");
                String declaringBinding;
                // The class name comes from whichever of the four node kinds the object is; any
                // other kind throws NoWhenBranchMatchedException.
                if ((node2 instanceof TypeNode)) {
                    declaringBinding = ((TypeNode) node2).getName();
                } else if ((node2 instanceof HeapInstance)) {
                    declaringBinding = ((HeapInstance) node2).getClassName();
                } else if ((node2 instanceof ObjectArrayNode)) {
                    declaringBinding = ((ObjectArrayNode) node2).getArrayClassName();
                } else {
                    if (!(node2 instanceof PrimitiveArrayNode)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    declaringBinding = ((PrimitiveArrayNode) node2).getArrayClassName();
                }
                return declaringBinding;
            case 14:
                boolean z = false;
                switch ((int) this.type) {
                    case 14:
                        // Type 14 answers whether the object is a FrameHolder; null gives false
                        // because instanceof rejects it.
                        z = (object instanceof FrameHolder);
                        break;
                    default:
                        z = (object instanceof TimestampedInt);
                        break;
                }
                return Boolean.valueOf(z);
            case 15:
                TypeNode node1 = (TypeNode) object;
                Preconditions.checkParameterIsNotNull(node1, "it");
                // Type 15 returns the className field directly.
                return node1.className;
            case 16:
                return sizeOf((HeapInstance) object);
            case 17:
                return sizeOf((HeapInstance) object);
            case 18:
                HeapInstance next2 = (HeapInstance) object;
                switch ((int) this.type) {
                    case 9:
                        Preconditions.checkParameterIsNotNull(next2, "it");
                        break;
                    default:
                        Preconditions.checkParameterIsNotNull(next2, "it");
                        break;
                }
                return Boolean.TRUE;
            // Type 19 and any number outside 0 to 18 land here and test whether the object is a
            // TimestampedInt.
            default:
                boolean matches;
                switch (this.type) {
                    case 14:
                        matches = (object instanceof FrameHolder);
                        break;
                    default:
                        matches = (object instanceof TimestampedInt);
                        break;
                }
                return Boolean.valueOf(matches);
        }
    }
}
