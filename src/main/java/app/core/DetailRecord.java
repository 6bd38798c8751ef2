package app.core;

/**
 * One line of a record's statistics detail for the gift report: its title, the record it belongs
 * to, its key and its description (or why the detail could not be fetched).
 */
public final class DetailRecord {
    public final String title;
    public final String recordName;
    public final String key;
    public final String description;

    public DetailRecord(String title, String recordName, String key, String description) {
        this.title = title;
        this.recordName = recordName;
        this.key = key;
        this.description = description;
    }
}
