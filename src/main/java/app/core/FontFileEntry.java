package app.core;

/**
 * One font file of a font family resource: its resource id, weight, style and index in a
 * collection file.
 */
public final class FontFileEntry {
    public final int resourceId;
    public final int weight;
    public final boolean italic;
    public final int ttcIndex;

    public FontFileEntry(int resourceId, int weight, boolean italic, int ttcIndex) {
        this.resourceId = resourceId;
        this.weight = weight;
        this.italic = italic;
        this.ttcIndex = ttcIndex;
    }
}
