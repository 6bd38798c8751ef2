/*
 * Owns a mutable list of items and hands out that same list rather than a copy, so changes made by
 * callers show up in the holder.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ListItemHolder {
    /* The list of items. */
    private List<ListItem> items = new ArrayList<ListItem>();

    public final List getItems() {
        return items;
    }
}
