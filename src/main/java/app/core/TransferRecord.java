/*
 * A transfer entry held as nullable boxed numbers and Strings. Getters expose six fields; the
 * other four have none. No constructor or setter in the class assigns any field, so every value
 * stays null unless something outside these methods fills it.
 */
package app.core;

public final class TransferRecord {
    private Long cardId;
    private Long createdAt;
    private Integer deltaQuantity;
    private String displayName;
    private String fromDisplayName;
    private String fromTxAccount;
    private Long id;
    private String reason;
    private String toptaskName;
    private String txAccount;

    public final Long getCreatedAt() {
        return this.createdAt;
    }

    public final Integer getDeltaQuantity() {
        return this.deltaQuantity;
    }

    public final String getFromDisplayName() {
        return this.fromDisplayName;
    }

    public final String getFromTxAccount() {
        return this.fromTxAccount;
    }

    public final String getReason() {
        return this.reason;
    }

    public final String getToptaskName() {
        return this.toptaskName;
    }
}
