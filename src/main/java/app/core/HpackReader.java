/*
 * Decodes HPACK header-compression data from a buffered source. readInt decodes prefixed integers,
 * and readHeaderValue reads a literal string and undoes Huffman coding. getHeaderName looks names
 * up in the static table and then the dynamic table; insertIntoDynamicTable adds entries, and
 * evictToRecoverBytes drops the oldest ones to stay within maxDynamicTableSize. headerTable fills
 * from the end backwards: the newest entry is at headerTableIndex + 1 and the oldest at the last
 * slot, with headerCount entries and dynamicTableSize bytes in total.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public final class HpackReader {
    public int dynamicTableSize;
    public HeaderEntry[] headerTable;
    public int headerTableIndex;
    public int headerCount = 0;
    public final int headerTableSizeSetting;
    public int maxDynamicTableSize;
    /**
     * Every inserted entry is appended here, including ones too large to be kept in the table.
     */
    public final ArrayList dynamicTable = new ArrayList();
    public final BufferedStreamSource source;

    public HpackReader(StreamSource rawSource) {
        this.headerTableSizeSetting = 4096;
        this.maxDynamicTableSize = 4096;
        this.source = new BufferedStreamSource(rawSource);
        this.headerTable = new HeaderEntry[8];
        this.headerTableIndex = 7;
    }

    public final int evictToRecoverBytes(int bytesToRecover) {
        int entriesToEvict = 0;
        if (bytesToRecover > 0) {
            int index = this.headerTable.length - 1;
            int tableIndex;
            while (true) {
                tableIndex = this.headerTableIndex;
                // Walks from the last slot, which holds the oldest entry, toward newer ones until
                // enough bytes are freed or no entries are left.
                if (index < tableIndex || bytesToRecover <= 0) {
                    break;
                }
                HeaderEntry headerEntry = this.headerTable[index];
                Preconditions.checkNotNull(headerEntry);
                int size = headerEntry.size;
                bytesToRecover -= size;
                this.dynamicTableSize -= size;
                this.headerCount--;
                entriesToEvict++;
                index--;
            }
            HeaderEntry[] table = this.headerTable;
            int from = tableIndex + 1;
            // Shifts the survivors up by the number evicted so they stay packed against the end.
            // Example: table length 8, index 5, entries in slots 6 and 7, 30 bytes needed and slot
            // 7 holding 40 bytes; one entry is evicted, slot 6 moves to slot 7, and the index
            // becomes 6.
            System.arraycopy(table, from, table, from + entriesToEvict, this.headerCount);
            this.headerTableIndex += entriesToEvict;
        }
        return entriesToEvict;
    }

    public final ByteString getHeaderName(int index) throws IOException {
        ByteString byteString;
        if (!(index >= 0 && index <= StaticTable.STATIC_HEADER_TABLE.length - 1)) {
            // Indexes past the static table count into the dynamic table from newest to oldest,
            // and the first one past the end maps to slot headerTableIndex + 1; the message
            // reports index + 1 because indexes here are zero-based.
            int tableIndex = (this.headerTableIndex + 1) + (index - StaticTable.STATIC_HEADER_TABLE.length);
            if (tableIndex >= 0) {
                HeaderEntry[] table = this.headerTable;
                if (tableIndex < table.length) {
                    HeaderEntry headerEntry = table[tableIndex];
                    Preconditions.checkNotNull(headerEntry);
                    byteString = headerEntry.name;
                    return byteString;
                }
            }
            throw new IOException("Header index too large " + (index + 1));
        }
        return StaticTable.STATIC_HEADER_TABLE[index].name;
    }

    public final void insertIntoDynamicTable(HeaderEntry headerEntry) {
        this.dynamicTable.add(headerEntry);
        int size = headerEntry.size;
        int maxSize = this.maxDynamicTableSize;
        // An entry larger than the whole limit empties the table and is not stored.
        if (size > maxSize) {
            Arrays.fill(this.headerTable, 0, this.headerTable.length, (Object) null);
            this.headerTableIndex = this.headerTable.length - 1;
            this.headerCount = 0;
            this.dynamicTableSize = 0;
            return;
        }
        // Evicts only the excess; a zero or negative amount evicts nothing.
        evictToRecoverBytes((this.dynamicTableSize + size) - maxSize);
        int newCount = this.headerCount + 1;
        HeaderEntry[] table = this.headerTable;
        // When full, the array is doubled and the old entries are copied into its upper half: a
        // full table of 8 becomes 16, with entries in slots 8 to 15 and the index at 7.
        if (newCount > table.length) {
            HeaderEntry[] doubled = new HeaderEntry[table.length * 2];
            System.arraycopy(table, 0, doubled, table.length, table.length);
            this.headerTableIndex = this.headerTable.length - 1;
            this.headerTable = doubled;
        }
        HeaderEntry[] current = this.headerTable;
        int slot = this.headerTableIndex;
        this.headerTableIndex = slot - 1;
        current[slot] = headerEntry;
        this.headerCount++;
        this.dynamicTableSize += size;
    }

    public final ByteString readHeaderValue() throws EOFException {
        BufferedStreamSource bufferedSource = this.source;
        byte readByte = bufferedSource.readByte();
        byte[] emptyBytes = IoUtils.EMPTY_BYTES;
        int firstByte = readByte & 255;
        // The top bit of the first byte is the Huffman flag, and the low 7 bits start the length.
        boolean huffmanEncoded = (firstByte & 128) == 128;
        long length = readInt(firstByte, 127);
        if (!huffmanEncoded) {
            return bufferedSource.readByteString(length);
        }
        Buffer buffer = new Buffer();
        int[] codes = HuffmanCodes.codes;
        Preconditions.checkNotNullParameter(bufferedSource, "source");
        MultiModeBuffer root = HuffmanCodes.root;
        MultiModeBuffer node = root;
        int accumulator = 0;
        int bitCount = 0;
        for (long j = 0; j < length; j++) {
            byte nextByte = bufferedSource.readByte();
            byte[] emptyBytes2 = IoUtils.EMPTY_BYTES;
            // Bits are shifted in one byte at a time, and each step looks up the next 8 bits in
            // the current tree node: a leaf consumes only its code length, while an inner node
            // consumes all 8 and descends.
            accumulator = (accumulator << 8) | (nextByte & 255);
            bitCount += 8;
            while (bitCount >= 8) {
                int remaining = bitCount - 8;
                MultiModeBuffer[] children = (MultiModeBuffer[]) node.storage;
                Preconditions.checkNotNull(children);
                MultiModeBuffer child = children[(accumulator >>> remaining) & 255];
                Preconditions.checkNotNull(child);
                node = child;
                if (((MultiModeBuffer[]) child.storage) == null) {
                    // leaf: emit the symbol and restart from the root
                    buffer.appendSymbol(child.width);
                    bitCount -= node.height;
                    node = root;
                } else {
                    bitCount = remaining;
                }
            }
        }
        // Leftover bits under 8 are shifted left to fill a lookup, and they yield symbols only
        // while they complete a code that fits; whatever remains is padding and is dropped.
        while (bitCount > 0) {
            MultiModeBuffer[] children = (MultiModeBuffer[]) node.storage;
            Preconditions.checkNotNull(children);
            MultiModeBuffer child = children[(accumulator << (8 - bitCount)) & 255];
            Preconditions.checkNotNull(child);
            if (((MultiModeBuffer[]) child.storage) != null || child.height > bitCount) {
                break;
            }
            buffer.appendSymbol(child.width);
            bitCount -= child.height;
            node = root;
        }
        return buffer.readByteString(buffer.size);
    }

    public final int readInt(int firstByte, int prefixMask) {
        int prefix = firstByte & prefixMask;
        // A prefix below its mask is the whole value. Otherwise, continuation bytes add 7 bits
        // each, least significant first, until a byte has its top bit clear. With mask 127 and
        // first byte 0xFF, bytes 0x81 then 0x01 give 127 + 1 + (1 << 7) = 256.
        if (prefix < prefixMask) {
            return prefix;
        }
        int shift = 0;
        while (true) {
            byte readByte = this.source.readByte();
            byte[] emptyBytes = IoUtils.EMPTY_BYTES;
            int value = readByte & 255;
            if ((value & 128) == 0) {
                return prefixMask + (value << shift);
            }
            prefixMask += (value & 127) << shift;
            shift += 7;
        }
    }
}
