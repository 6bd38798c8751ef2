package app.core;

/**
 * A span of a text as the platform sends it: its type and the range it covers.
 */
public class SpanItem {
    public final String type;
    public final int start;
    public final int end;

    public SpanItem(String type, int start, int end) {
        this.type = type;
        this.start = start;
        this.end = end;
    }
}
