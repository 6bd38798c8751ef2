package app.core;

import java.nio.ByteBuffer;

/**
 * A table in a flat buffer (little-endian): pos is where it starts, its vtable tells where each
 * field slot (4, 6, 8, ...) sits.
 */
public class FlatTable {
    public final ByteBuffer buffer;
    public final int pos;

    public FlatTable(ByteBuffer buffer, int pos) {
        this.buffer = buffer;
        this.pos = pos;
    }

    /**
     * The field's position relative to pos, or 0 when the table doesn't hold it.
     */
    public final int offset(int slot) {
        int vtable = pos - buffer.getInt(pos);
        return slot < buffer.getShort(vtable) ? buffer.getShort(vtable + slot) : 0;
    }

    /**
     * Where the vector in the slot starts (its length, then its 4-byte elements); -1 if absent.
     */
    public final int vector(int slot) {
        int offset = offset(slot);
        if (offset == 0) {
            return -1;
        }
        int at = offset + pos;
        return at + buffer.getInt(at);
    }
}
