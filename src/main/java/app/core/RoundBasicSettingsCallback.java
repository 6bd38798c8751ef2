/*
 * Writes a value picked in a settings dialog back into RoundBasicSettingsActivity. Each branch
 * stores the value in the matching activity field, rewrites that bar's label, applies
 * hardenTextView to the bar and calls refreshSaveButton last. The kind fixed at construction picks
 * the field. The primary path handles kind 0 and treats every other kind as the start minute. The
 * secondary path handles 2, 3 and 4 and sends every other kind to the cut-in duration.
 */
package app.core;

import com.meldero.maiyou.workbench.setting.RoundBasicSettingsActivity;

/** Applies a picked value to one of the round settings, chosen by {@code kind}. */
public final class RoundBasicSettingsCallback implements PrimaryValueListener, SecondaryValueListener {
    /**
     * Both listener methods read this same kind. Kind 0 on the secondary path, for example, falls
     * to the cut-in duration branch.
     */
    public final int kind;
    public final RoundBasicSettingsActivity activity;

    public RoundBasicSettingsCallback(RoundBasicSettingsActivity roundBasicSettingsActivity, int kind) {
        this.kind = kind;
        this.activity = roundBasicSettingsActivity;
    }

    @Override
    public final void onPrimaryValueChanged(int i) {
        // The field is written before refreshSaveButton, so the save-button check runs after the
        // new value is stored.
        int i2 = this.kind;
        RoundBasicSettingsActivity roundBasicSettingsActivity = this.activity;
        switch (i2) {
            case 0:
                roundBasicSettingsActivity.fixedMinute = i;
                roundBasicSettingsActivity.roundFixedMinuteBar.setContent(RoundBasicSettingsActivity.formatMinuteLabel(i));
                roundBasicSettingsActivity.hardenTextView(roundBasicSettingsActivity.roundFixedMinuteBar);
                roundBasicSettingsActivity.refreshSaveButton();
                return;
            // Any kind other than 0 lands here. A value of 15 gives the label 整点第15分钟.
            default:
                roundBasicSettingsActivity.startMinute = i;
                roundBasicSettingsActivity.roundStartMinuteBar.setContent("整点第" + i + "分钟");
                roundBasicSettingsActivity.hardenTextView(roundBasicSettingsActivity.roundStartMinuteBar);
                roundBasicSettingsActivity.refreshSaveButton();
                return;
        }
    }

    @Override
    public final void onSecondaryValueChanged(int i) {
        int i2 = this.kind;
        RoundBasicSettingsActivity roundBasicSettingsActivity = this.activity;
        // The value is stored as given, with no range check here.
        switch (i2) {
            case 2:
                roundBasicSettingsActivity.roundCount = i;
                roundBasicSettingsActivity.roundCountBar.setContent(String.valueOf(i));
                roundBasicSettingsActivity.hardenTextView(roundBasicSettingsActivity.roundCountBar);
                roundBasicSettingsActivity.refreshSaveButton();
                return;
            case 3:
                roundBasicSettingsActivity.fillInDuration = i;
                // A value of 10 renders as 定排后10分钟内可补.
                roundBasicSettingsActivity.fillInDurationBar.setContent("定排后" + i + "分钟内可补");
                roundBasicSettingsActivity.hardenTextView(roundBasicSettingsActivity.fillInDurationBar);
                roundBasicSettingsActivity.refreshSaveButton();
                return;
            case 4:
                roundBasicSettingsActivity.prioritizedSpeedLimit = i;
                roundBasicSettingsActivity.prioritizedSpeedLimitBar.setContent(String.valueOf(i));
                roundBasicSettingsActivity.hardenTextView(roundBasicSettingsActivity.prioritizedSpeedLimitBar);
                roundBasicSettingsActivity.refreshSaveButton();
                return;
            // Kinds 0, 1 and any value other than 2, 3 or 4 update the cut-in duration; 20 renders
            // as 定排后20分钟内可插队.
            default:
                roundBasicSettingsActivity.cutInDuration = i;
                roundBasicSettingsActivity.cutInDurationBar.setContent("定排后" + i + "分钟内可插队");
                roundBasicSettingsActivity.hardenTextView(roundBasicSettingsActivity.cutInDurationBar);
                roundBasicSettingsActivity.refreshSaveButton();
                return;
        }
    }
}
