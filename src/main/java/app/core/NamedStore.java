package app.core;

/**
 * A store kept in one file named after the store: name is the store's name, fileName the name of
 * its file.
 */
public abstract class NamedStore {
    public final Object name;
    public Object fileName;

    public NamedStore(String name) {
        this.name = name;
        this.fileName = name;
    }
}
