package app.core;

/**
 * The app's official account, as the server sends it: its account id, or a message saying why
 * there is none.
 */
public class OfficialAccountResult {
    private String accountId;
    private String message;

    public final String getAccountId() {
        return this.accountId;
    }

    public final String getMessage() {
        return this.message;
    }
}
