package app.core;

import android.app.Activity;

/**
 * Reads the display features of an activity's window and tells its listener when they change.
 */
public abstract class ConfigOwner {
    public ConfigListener listener;

    public abstract DisplayFeatureInfo currentState(Activity activity);
}
