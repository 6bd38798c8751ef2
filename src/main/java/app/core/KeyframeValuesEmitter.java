package app.core;

import android.view.View;

/**
 * Finds the Android views shown inside Flutter by id, for the accessibility side: whether a view
 * is shown the legacy way, the view itself, and detaching from all of them.
 */
public interface KeyframeValuesEmitter {
    boolean isLegacyView(int viewId);

    View getViewById(int viewId);

    void detach();
}
