package app.core;

/**
 * An account in a member list: the account, the name shown and the nick. fallback marks an account
 * that isn't in the group's member map, shown by its raw id.
 */
public final class MemberEntry {
    public final String txAccount;
    public final String displayName;
    public final String nick;
    public boolean fallback;

    public MemberEntry(String txAccount, String displayName, String nick) {
        this.txAccount = txAccount;
        this.displayName = displayName;
        this.nick = nick;
    }
}
