package app.core;

import java.util.Map;

/**
 * The claim texts a group offers for its mic slots, each with its value: the common ones, the
 * ones for buying a slot and the ones for tasks.
 */
public final class ClaimSuggestions {
    private Map<String, Object> commonItems;
    private Map<String, Object> buyItems;
    private Map<String, Object> taskItems;

    public final Map<String, Object> getCommonItems() {
        return commonItems;
    }

    public final Map<String, Object> getBuyItems() {
        return buyItems;
    }

    public final Map<String, Object> getTaskItems() {
        return taskItems;
    }
}
