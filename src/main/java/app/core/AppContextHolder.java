/*
 * Process-wide holder for one Context, set by the first successful init call; resolve then lists
 * the app's external files directories through it.
 */
package app.core;

import android.content.Context;

public final class AppContextHolder {

    public static final AppContextHolder INSTANCE = new AppContextHolder();
    public Context appContext = null;
    public long lastInitTime = 0;

    public synchronized void init(Context context) {
        // Later calls are ignored, so the first non-null context wins.
        if (this.appContext != null) {
            return;
        }
        if (context == null) {
            return;
        }
        if (context.getApplicationContext() != null) {
            this.appContext = context.getApplicationContext();
        } else {
            this.appContext = context;
        }
    }

    /** The app's directories of that kind on each storage volume that is available now. */
    public java.util.List<String> resolve(PathRequest request) {
        java.util.List<String> paths = new java.util.ArrayList<>();
        // Needs init to have stored a context first; entries are null for volumes not currently
        // available, hence the check.
        for (java.io.File dir : this.appContext.getExternalFilesDirs(request.directory)) {
            if (dir != null) {
                paths.add(dir.getAbsolutePath());
            }
        }
        return paths;
    }
}
