package app.core;

/**
 * Account deletion: sent as the request (verification code and reason), and read back as the
 * account's deletion status (whether a request is pending, its id, the planned deletion time and
 * the days left).
 */
public final class DeletionRequest {
    public String code;
    public String reason;
    public boolean pending;
    public Long requestId;
    public String scheduledDeleteTime;
    public int remainingDays;

    public DeletionRequest(String code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    public final boolean isPending() {
        return pending;
    }

    public final boolean isPendingDeletion() {
        return pending;
    }

    public final Long getRequestId() {
        return requestId;
    }

    public final String getScheduledDeleteTime() {
        return scheduledDeleteTime;
    }

    public final int getRemainingDays() {
        return remainingDays;
    }
}
