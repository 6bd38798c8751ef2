package app.core;

import android.content.Context;

public final class AppContextHolder {

    public static final AppContextHolder INSTANCE = new AppContextHolder();
    public Context appContext = null;
    public long lastInitTime = 0;

    /**
     * The first non-null context wins, and later calls change nothing. The application context is
     * preferred, so a passed Activity is kept only when none exists.
     */
    public synchronized void init(Context context) {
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
}
