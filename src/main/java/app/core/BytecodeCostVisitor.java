/*
 * Listens to heap-dump records read through a SourceReader and tallies four record kinds without
 * keeping their contents. For ordinals 32 to 35 it counts the record, skips its body field by
 * field and keeps the largest byte length seen for each kind. The skipped layouts match the HPROF
 * class, instance, object-array and primitive-array dumps. Ordinal 19 instead reads one id and
 * adds it to dominatorSet when the id is nonzero. The caller supplies every counter, holder and
 * set, and they are updated in place.
 */
package app.core;

import java.util.LinkedHashMap;

public final class BytecodeCostVisitor implements HprofRecordListener {
    public final IntHolder2 stackCounter;
    public final LongHolder stackCost;
    public final IntHolder2 opCounter;
    public final IntHolder2 branchCounter;
    public final LongHolder branchCost;
    public final IntHolder2 callCounter;
    public final LongHolder callCost;
    public final IntHolder2 switchCounter;
    public final LongHolder switchCost;
    public final LongSet dominatorSet;

    public BytecodeCostVisitor(IntHolder2 stackCounter, LongHolder stackCost, IntHolder2 opCounter, IntHolder2 branchCounter, LongHolder branchCost, IntHolder2 callCounter, LongHolder callCost, IntHolder2 switchCounter, LongHolder switchCost, LongSet dominatorSet) {
        this.stackCounter = stackCounter;
        this.stackCost = stackCost;
        this.opCounter = opCounter;
        this.branchCounter = branchCounter;
        this.branchCost = branchCost;
        this.callCounter = callCounter;
        this.callCost = callCost;
        this.switchCounter = switchCounter;
        this.switchCost = switchCost;
        this.dominatorSet = dominatorSet;
    }

    @Override
    public final void onEvent(HprofRecordTag opcode, long offset, SourceReader sourceReader) {
        // Marks the reader position before the record body; each case's record size is the
        // position after skipping minus this value.
        long start = sourceReader.position;
        int ordinal = opcode.ordinal();
        if (ordinal != 19) {
            int[] typeSizes = sourceReader.codeTable;
            int idSize = sourceReader.idLength;
            switch (ordinal) {
                case 32: {
                    this.stackCounter.value++;
                    // A fixed header of seven ids and two ints comes before the constant pool.
                    // Each pool entry is a two-byte index, a type byte, and a value whose size
                    // typeSizes gives for that type.
                    sourceReader.skipBytes(idSize * 7 + SourceReader.INT_SIZE * 2);
                    int entryCount = sourceReader.readUnsignedShort();
                    int index = 0;
                    for (int i = 0; i < entryCount; i++) {
                        sourceReader.skipBytes(2);
                        sourceReader.skipBytes(typeSizes[sourceReader.readUnsignedByte()]);
                    }
                    // Everything from here to the end of the record, the static and instance field
                    // sections, is added to opCounter.
                    long typedStart = sourceReader.position;
                    int typedEntryCount = sourceReader.readUnsignedShort();
                    for (; index < typedEntryCount; index++) {
                        sourceReader.skipBytes(idSize);
                        int type = sourceReader.readUnsignedByte();
                        int size;
                        // Type 2 entries are id-sized, the others are looked up by type
                        if (type == 2) {
                            size = idSize;
                        } else {
                            LinkedHashMap sizes = TokenKind.byteSizeByType;
                            size = ((Number) MapUtils.getValue(type, sizes)).intValue();
                        }
                        sourceReader.skipBytes(size);
                    }
                    int idEntryCount = sourceReader.readUnsignedShort();
                    // Each instance field is a name id plus one type byte, so the size per field
                    // grows by one. With 4-byte ids and 3 fields, 15 bytes are skipped.
                    idSize++;
                    sourceReader.skipBytes(idSize * idEntryCount);
                    LongHolder stackCost = this.stackCost;
                    // Keeps a maximum, not a sum: records of 40 and then 25 bytes leave 40.
                    stackCost.value = Math.max(stackCost.value, sourceReader.position - start);
                    this.opCounter.value += (int) (sourceReader.position - typedStart);
                    break;
                }
                case 33: {
                    this.branchCounter.value++;
                    // Skips one int and two ids, then reads the body length and skips that many
                    // bytes.
                    sourceReader.skipBytes(SourceReader.INT_SIZE + idSize + idSize);
                    sourceReader.skipBytes(sourceReader.readInt());
                    LongHolder branchCost = this.branchCost;
                    branchCost.value = Math.max(branchCost.value, sourceReader.position - start);
                    break;
                }
                case 34: {
                    this.callCounter.value++;
                    sourceReader.skipBytes(SourceReader.INT_SIZE + idSize);
                    // The int read is the element count. The elements are ids, and one more id
                    // precedes them. With 8-byte ids and 10 elements, 88 bytes are skipped.
                    sourceReader.skipBytes(sourceReader.readInt() * idSize + idSize);
                    LongHolder callCost = this.callCost;
                    callCost.value = Math.max(callCost.value, sourceReader.position - start);
                    break;
                }
                case 35: {
                    this.switchCounter.value++;
                    sourceReader.skipBytes(idSize + SourceReader.INT_SIZE);
                    // Java evaluates operands left to right, so the element count is read before
                    // the type byte, matching their order in the stream.
                    sourceReader.skipBytes(sourceReader.readInt() * typeSizes[sourceReader.readUnsignedByte()]);
                    LongHolder switchCost = this.switchCost;
                    switchCost.value = Math.max(switchCost.value, sourceReader.position - start);
                    break;
                }
                default:
                    break;
            }
        } else {
            long id = sourceReader.readId();
            // A zero id is skipped and never reaches dominatorSet.
            if (id != 0L) {
                this.dominatorSet.add(id);
            }
        }
    }
}
