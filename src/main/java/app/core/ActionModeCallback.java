package app.core;

import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;
import androidx.core.internal.view.SupportMenu;

/**
 * Drives a support action mode: creating and preparing its menu, clicks on its items, and its
 * end.
 */
public interface ActionModeCallback {
    boolean createActionMode(ActionMode mode, SupportMenu menu);

    boolean prepareActionMode(ActionMode mode, SupportMenu menu);

    boolean clickActionItem(ActionMode mode, MenuItem item);

    void destroyActionMode(ActionMode mode);
}
