package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects a named list before it is built: the name and its items (empty to start).
 */
public final class NamedListBuilder {
    public final int kind;
    public String name;
    public List items = new ArrayList();

    public NamedListBuilder(int kind) {
        this.kind = kind;
    }
}
