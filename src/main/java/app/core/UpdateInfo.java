package app.core;

/**
 * A new version the server announces (the update policy of the app configuration): its title,
 * version name, notes, package size in bytes, and update type (1 forced).
 */
public final class UpdateInfo {
    public String title;
    public String versionName;
    public String description;
    public long size;
    public int updateType;

    public final String getTitle() {
        return title;
    }

    public final String getVersionName() {
        return versionName;
    }

    public final String getDescription() {
        return description;
    }

    public final long getSize() {
        return size;
    }

    public final int getUpdateType() {
        return updateType;
    }
}
