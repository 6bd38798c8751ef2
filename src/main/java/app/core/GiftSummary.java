/*
 * Holds gift data keyed by string: a list of records for each key and a total for each key, read
 * through getters.
 */
package app.core;

import java.util.List;
import java.util.Map;

public final class GiftSummary {
    private Map<String, List<StatEntry>> giftRecords;
    private Map<String, StatOverride> giftTotals;
    private String txAccount;

    public final Map<String, List<StatEntry>> getGiftRecords() {
        return giftRecords;
    }

    public final Map<String, StatOverride> getGiftTotals() {
        return giftTotals;
    }
}
