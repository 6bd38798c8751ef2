package app.core;

/**
 * One sort asked for by the editor: the field and the direction, as given.
 */
public final class SortSpec {
    public final String field;
    public final String direction;

    public SortSpec(String field, String direction) {
        this.field = field;
        this.direction = direction;
    }
}
