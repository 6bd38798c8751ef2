package app.core;

import java.util.List;

/**
 * The mic statistics of a group as the server gives them: one item per member.
 */
public final class TaskSource {
    private List<TaskItem> items;

    /** Stats without items have none. */
    public final List<TaskItem> getItems() {
        return items != null ? items : java.util.Collections.emptyList();
    }

    /**
     * The same items, read by the statistics screen.
     */
    public final List<TaskItem> getTasks() {
        return getItems();
    }
}
