package app.core;

import android.app.Activity;

/**
 * Holds the screen a request's outcome closes, and the outcome (c) once known.
 */
public final class ResultHolder {
    public final Activity activity;
    public Object c;

    public ResultHolder(Activity activity) {
        this.activity = activity;
    }
}
