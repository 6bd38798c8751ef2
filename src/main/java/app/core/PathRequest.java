package app.core;

import android.os.Environment;

/**
 * The shared directory a path query asks for; directory is its name in an app's external storage,
 * null for the storage's own root.
 */
public enum PathRequest {
    ROOT(null),
    MUSIC(Environment.DIRECTORY_MUSIC),
    PODCASTS(Environment.DIRECTORY_PODCASTS),
    RINGTONES(Environment.DIRECTORY_RINGTONES),
    ALARMS(Environment.DIRECTORY_ALARMS),
    NOTIFICATIONS(Environment.DIRECTORY_NOTIFICATIONS),
    PICTURES(Environment.DIRECTORY_PICTURES),
    MOVIES(Environment.DIRECTORY_MOVIES),
    DOWNLOADS(Environment.DIRECTORY_DOWNLOADS),
    DCIM(Environment.DIRECTORY_DCIM),
    DOCUMENTS(Environment.DIRECTORY_DOCUMENTS);

    public final String directory;

    PathRequest(String directory) {
        this.directory = directory;
    }
}
