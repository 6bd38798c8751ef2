package app.core;

import android.widget.CompoundButton;

import com.meldero.maiyou.workbench.FixedScheduleSettingsActivity;

/**
 * The fixed schedule's two switches: kind 0 adding fixed singers, any other at-mentioning them.
 * Each change is kept in the screen's edited values and re-checks the save button.
 */
public final class ScheduleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final FixedScheduleSettingsActivity activity;
    public final int kind;

    public ScheduleCheckListener(FixedScheduleSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (kind == 0) {
            activity.addFixedEnabled = checked;
        } else {
            activity.atFixedEnabled = checked;
        }
        activity.updateSaveButton();
    }
}
