package app.core;

import java.util.List;

/**
 * The mic statistics of a group as the server gives them: one item per member.
 */
public final class TaskSource {
    private List<TaskItem> items;

    public final List<TaskItem> getItems() {
        return items;
    }

    /**
     * The same items, read by the statistics screen.
     */
    public final List<TaskItem> getTasks() {
        return items;
    }
}
