package app.core;

/**
 * A group of error correction blocks of a QR code version: how many blocks, and the data
 * codewords in each.
 */
public final class JsonElement2 {
    public int blocks;
    public int dataCodewords;

    public JsonElement2(int blocks, int dataCodewords) {
        this.blocks = blocks;
        this.dataCodewords = dataCodewords;
    }

    public final int count() {
        return this.blocks;
    }
}
