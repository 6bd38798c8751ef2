/*
 * Applies a changed number to one of four settings on the round statistics screen, chosen by
 * index. Each branch stores the value in the activity, shows it with its unit suffix on the
 * matching bar, and restyles that bar. It then calls updateSaveButton so the save control reflects
 * the new value.
 */
package app.core;

import com.meldero.maiyou.workbench.setting.RoundStatisticsSettingsActivity;

public final class RoundSettingsListener implements RoundSettingsCallback {
    public final int index;
    public final RoundStatisticsSettingsActivity activity;

    public RoundSettingsListener(RoundStatisticsSettingsActivity roundStatisticsSettingsActivity, int i) {
        this.index = i;
        this.activity = roundStatisticsSettingsActivity;
    }

    @Override
    public final void onValueChanged(int value) {
        switch(this.index) {
            case 0 -> {
                // Index 0 sets the per-round report limit. For example, a value of 5 stores 5 and
                // displays it followed by its unit character.
                activity.maxReportPerRoundValue = value;
                activity.maxReportPerRoundBar.setContent(activity.maxReportPerRoundValue + "人");
                ArrayConversions.applyStyle(activity.maxReportPerRoundBar);
                activity.updateSaveButton();
            }
            case 1 -> {
                // Index 1 sets the pickup deadline. For example, 30 displays as "30分钟" on the
                // deadline bar.
                activity.pickupDeadlineValue = value;
                activity.pickupDeadlineBar.setContent(activity.pickupDeadlineValue + "分钟");
                ArrayConversions.applyStyle(activity.pickupDeadlineBar);
                activity.updateSaveButton();
            }
            case 2 -> {
                // Index 2 sets the leave time, which is shown with the same minutes suffix.
                activity.leaveTimeValue = value;
                activity.leaveTimeBar.setContent(activity.leaveTimeValue + "分钟");
                ArrayConversions.applyStyle(activity.leaveTimeBar);
                activity.updateSaveButton();
            }
            default -> {
                // Any other index sets the per-person report limit, so an index outside 0 to 2
                // updates this bar.
                activity.maxReportPerPersonValue = value;
                activity.maxReportPerPersonBar.setContent(activity.maxReportPerPersonValue + "次");
                ArrayConversions.applyStyle(activity.maxReportPerPersonBar);
                activity.updateSaveButton();
            }
        }
    }
}
