/*
 * Holds a transaction account string set once at construction and read back through getTxAccount.
 */
package app.core;

public final class TransactionRecord {
    private String absenceTime;
    private Long id;
    private Integer roundNum;
    private String txAccount;

    public TransactionRecord(String str) {
        this.txAccount = str;
    }

    public final String getTxAccount() {
        return this.txAccount;
    }
}
