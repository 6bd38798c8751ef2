package app.core;

/**
 * A part of a larger element: where it starts and ends within its parent, whose own start is
 * absolute.
 */
public final class ElementEntry {
    public final ElementEntry parent;
    public final int start;
    public final int end;

    public ElementEntry(ElementEntry parent, int start, int end) {
        this.parent = parent;
        this.start = start;
        this.end = end;
    }

    public final int length() {
        return this.end - this.start;
    }
}
