package app.core;

/**
 * One emoji of the metadata: the item at index of the list in repo's metadata table. An item
 * holds the glyph id (slot 4), the emoji-style flag (6), the glyph's width (12) and height (14)
 * and the code points (16).
 */
public final class EmojiMetadataEntry {
    public final PolicyConsentManager repo;
    public final int index;

    public EmojiMetadataEntry(PolicyConsentManager repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    public final FlatTable metadataItem() {
        FlatTable list = (EmojiMetadataTable) repo.context;
        int element = list.vector(6) + 4 + index * 4;
        return new FlatTable(list.buffer, element + list.buffer.getInt(element));
    }

    public final int codepointsLength() {
        FlatTable item = metadataItem();
        int vector = item.vector(16);
        return vector < 0 ? 0 : item.buffer.getInt(vector);
    }

    public final int codepointAt(int i) {
        FlatTable item = metadataItem();
        return item.buffer.getInt(item.vector(16) + 4 + i * 4);
    }

    /**
     * Whether the emoji shows in emoji style without a variation selector.
     */
    public final boolean isDefaultEmoji() {
        FlatTable item = metadataItem();
        int offset = item.offset(6);
        return offset != 0 && item.buffer.get(offset + item.pos) != 0;
    }

    public final short size(int slot) {
        FlatTable item = metadataItem();
        int offset = item.offset(slot);
        return offset != 0 ? item.buffer.getShort(offset + item.pos) : 0;
    }
}
