package app.core;

import java.util.Map;

/**
 * One member's row of a gift report, for export: the account id, the shown name, the gift counts
 * and their display texts, both by gift name.
 */
public final class GiftRecord {
    public final String id;
    public final String name;
    public final Map counts;
    public final Map countTexts;

    public GiftRecord(String id, String name, Map counts, Map countTexts) {
        this.id = id;
        this.name = name;
        this.counts = counts;
        this.countTexts = countTexts;
    }
}
