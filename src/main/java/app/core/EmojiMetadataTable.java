package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The root table of the emoji metadata: slot 4 its version, slot 6 the list of metadata items.
 */
public final class EmojiMetadataTable extends FlatTable {
    public EmojiMetadataTable(ByteBuffer buffer) {
        super(buffer.order(ByteOrder.LITTLE_ENDIAN), buffer.getInt(buffer.position()) + buffer.position());
    }
}
