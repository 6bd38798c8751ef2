package app.core;

import java.util.ArrayList;

/**
 * A table of entries; kind tells which.
 */
public final class EntryTable {
    public final int kind;
    public final ArrayList entries = new ArrayList();

    public EntryTable(int kind) {
        this.kind = kind;
    }
}
