package app.core;

import android.app.Activity;

/**
 * Hears the display features of an activity's window change.
 */
public interface ConfigListener {
    void notifyChanged(Activity activity, DisplayFeatureInfo state);
}
