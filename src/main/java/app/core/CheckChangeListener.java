package app.core;

import android.widget.CompoundButton;

import com.meldero.maiyou.workbench.setting.RoundOtherSettingsActivity;

/**
 * The switches of the other round settings (kind is the switch's row). The values are read back
 * from the switches when saving, so a change only re-checks the save button.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final RoundOtherSettingsActivity activity;
    public final int kind;

    public CheckChangeListener(RoundOtherSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        activity.updateSaveButton();
    }
}
