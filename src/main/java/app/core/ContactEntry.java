package app.core;

import java.util.List;

/**
 * A policy's status for this user: its current version, whether it changed since the version the
 * user agreed to (with the change log), and whether the status is available.
 */
public final class ContactEntry {
    public String version;
    public Boolean updated;
    public List<String> changeLog;
    public Boolean available;

    public final String getVersion() {
        return version;
    }

    public final Boolean getUpdated() {
        return updated;
    }

    public final List<String> getChangeLog() {
        return changeLog;
    }

    public final Boolean getAvailable() {
        return available;
    }
}
