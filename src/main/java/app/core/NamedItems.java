/*
 * Holds a name and a list of items, both fixed at construction; defaultFlag is 0.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public final class NamedItems {
    public static final int defaultFlag = 0;

    public final String name;
    public final List items;

    static {
        Collections.unmodifiableList(new NamedListBuilder(1).items);
    }

    public NamedItems(String name, List items) {
        this.name= name;
        this.items = items;
    }
}
