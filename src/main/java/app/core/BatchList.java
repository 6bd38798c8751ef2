/*
 * Pairs a list with a read position; hasMore is true while the position is below the list size.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class BatchList {
    public final List items;  // by default, an ArrayList
    public int position;        // by default, 20

    /**
     * A list passed in here starts at position 0.
     */
    public BatchList(ArrayList items) {
        this.items = items;
    }

    public BatchList() {
        this.items = new ArrayList();
        this.position = 20;
    }

    public final boolean hasMore() {
        return position < items.size();
    }
}
