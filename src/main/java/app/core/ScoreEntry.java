package app.core;

/**
 * One gift a member sent in a round, as the server sends it: its record id, the gift's name, how
 * many and when.
 */
public final class ScoreEntry {
    private Long recordId;
    private String giftName;
    private Double count;
    private Integer timestamp;

    public final Long getRecordId() {
        return recordId;
    }

    public final String getGiftName() {
        return giftName;
    }

    public final Double getCount() {
        return count;
    }

    public final Integer getTimestamp() {
        return timestamp;
    }
}
