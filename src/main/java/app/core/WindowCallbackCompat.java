/*
 * Static forwarders to the Window.Callback search and action-mode overloads that exist from API
 * level 23, returning whatever the callback returns.
 */
package app.core;

import android.view.ActionMode;
import android.view.SearchEvent;
import android.view.Window;

public abstract class WindowCallbackCompat {
    public static boolean searchRequested(Window.Callback callback, SearchEvent searchEvent) {
        return callback.onSearchRequested(searchEvent);
    }

    public static ActionMode startActionMode(Window.Callback callback, ActionMode.Callback actionModeCallback, int type) {
        return callback.onWindowStartingActionMode(actionModeCallback, type);
    }
}
