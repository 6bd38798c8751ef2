package app.core;

/**
 * A song-list template category: its id (0 or less when it has none) and its name.
 */
public final class CategoryTag {
    public final long id;
    public final String name;

    public CategoryTag(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
