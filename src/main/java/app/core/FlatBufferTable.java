/*
 * Reads fields of a table stored in a ByteBuffer through its vtable. initTable locates the vtable
 * from the table position, and offset then looks up field slots in it. The constructor creates the
 * shared GallopSearch instance the first time it is needed.
 */
package app.core;

import java.nio.ByteBuffer;

public abstract class FlatBufferTable {
    public ByteBuffer buffer;
    public int pos;
    public int tableStart;
    public int vtableLength;

    public FlatBufferTable() {
        if (GallopSearch.instance == null) {
            GallopSearch.instance = new GallopSearch();
        }
    }

    public final void initTable(int position, ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
        // A null buffer resets every position to 0. offset then returns 0 for all slots, because
        // vtableLength is 0.
        if (byteBuffer == null) {
            this.pos = 0;
            this.tableStart = 0;
            this.vtableLength = 0;
            return;
        }
        this.pos = position;
        int relative = byteBuffer.getInt(position);
        // The int at the table position is subtracted to find the vtable. For example, position 40
        // holding 12 puts the vtable at 28.
        int vtable = position - relative;
        this.tableStart = vtable;
        this.vtableLength = byteBuffer.getShort(vtable);
    }

    public final int offset(int vtableOffset) {
        // Slots at or past the vtable's length yield 0 instead of being read from the buffer.
        if (vtableOffset < this.vtableLength) {
            return this.buffer.getShort(this.tableStart + vtableOffset);
        }
        return 0;
    }
}
