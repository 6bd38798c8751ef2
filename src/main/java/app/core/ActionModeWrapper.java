package app.core;

import android.content.Context;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportActionModeWrapper;

/**
 * A support action mode seen as a framework ActionMode; actionMode is the mode it wraps.
 */
public final class ActionModeWrapper extends SupportActionModeWrapper {
    public final ActionMode actionMode;

    public ActionModeWrapper(Context context, ActionMode actionMode) {
        super(context, actionMode);
        this.actionMode = actionMode;
    }
}
