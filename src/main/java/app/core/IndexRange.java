package app.core;

/**
 * The image rows a PDF417 symbol spans, minY to maxY inclusive.
 */
public final class IndexRange {
    public final int minY;
    public final int maxY;

    public IndexRange(IndexRange other) {
        this.minY = other.minY;
        this.maxY = other.maxY;
    }
}
