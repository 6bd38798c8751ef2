package app.core;

/**
 * A group of error correction blocks of a QR code version: how many blocks, and the data
 * codewords in each.
 */
public final class JsonElement2 {
    public int blocks;
    public int dataCodewords;

    /**
     * The shared instance also keeps the offline push callback mode: 1 a TUICore event, 2 a local
     * broadcast.
     */
    private static final JsonElement2 instance = new JsonElement2(0, 0);
    public int pushCallbackMode;

    public static JsonElement2 getInstance() {
        return instance;
    }

    public JsonElement2(int blocks, int dataCodewords) {
        this.blocks = blocks;
        this.dataCodewords = dataCodewords;
    }

    public final int count() {
        return this.blocks;
    }
}
