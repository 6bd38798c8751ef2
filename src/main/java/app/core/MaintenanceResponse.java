package app.core;

/**
 * The server's maintenance state: while it is under maintenance, profile edits are refused.
 */
public final class MaintenanceResponse {
    private boolean underMaintenance;

    public final boolean isUnderMaintenance() {
        return this.underMaintenance;
    }
}
