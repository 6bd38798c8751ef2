/*
 * Pairs a group id with its list of accounts; the class exposes neither field.
 */
package app.core;

import java.util.List;

public final class TxGroup {

    private String groupId;

    private List<String> txAccounts;

    public TxGroup(String groupId, List<String> txAccounts) {
        this.groupId = groupId;
        this.txAccounts = txAccounts;
    }
}
