/*
 * Attached as a text watcher, it does nothing before or during an edit; after each edit it asks
 * the robot profile settings activity to refresh its save button.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import com.meldero.maiyou.workbench.setting.RobotProfileSettingsActivity;

/**
 * Re-checks the robot profile's save button whenever the name card text changes.
 */
public final class TextChangeWatcher implements TextWatcher {
    public final RobotProfileSettingsActivity activity;
    public final int kind;

    public TextChangeWatcher(RobotProfileSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // This runs once per finished edit, deletions included, so the button follows the final
        // text.
        activity.refreshSaveButton();
    }
}
