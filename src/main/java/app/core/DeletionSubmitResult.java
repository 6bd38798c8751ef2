package app.core;

/**
 * The server's answer to an account deletion request: when the account will be deleted and how
 * many days the user has to change their mind.
 */
public final class DeletionSubmitResult {
    public String scheduledDeleteTime;
    public int coolingOffDays;

    public final String getScheduledDeleteTime() {
        return scheduledDeleteTime;
    }

    public final int getCoolingOffDays() {
        return coolingOffDays;
    }
}
