/*
 * Holds an id and an account string; only the account has a getter.
 */
package app.core;

public final class TxAccountInfo {

    private Long id;

    private String txAccount;

    public final String getTxAccount() {
        return txAccount;
    }
}
