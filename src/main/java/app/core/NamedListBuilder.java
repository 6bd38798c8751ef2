package app.core;

import java.util.List;

/**
 * Collects a named list before it is built: the name and its items.
 */
public final class NamedListBuilder {
    public final int kind;
    public String name;
    public List items;

    public NamedListBuilder(int kind) {
        this.kind = kind;
    }
}
