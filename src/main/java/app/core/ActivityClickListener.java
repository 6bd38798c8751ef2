/*
 * Handles the clicks of the other round settings screen by kind. It opens the constraint rules
 * editor with the current constraints and the edit permission, or asks for the top cards per round
 * through a number sheet. Saving gathers every switch, the card count and the constraints into one
 * body and posts it to the round-other-settings update path. The save hands its answer to
 * LoadCallback with kind 2.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.meldero.maiyou.workbench.setting.ConstraintRulesActivity;
import com.meldero.maiyou.workbench.setting.RoundOtherSettingsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Rows and buttons of the other round settings: kind 1 opens the constraint rules (request code
 * 1001), 2 saves, 3 asks for the top cards per round.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final RoundOtherSettingsActivity activity;
    public final int kind;

    public ActivityClickListener(RoundOtherSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only kinds 1 and 3 have their own case; kind 2 and any other value save.
        switch (kind) {
            case 1: {
                Intent intent = new Intent(activity, ConstraintRulesActivity.class);
                // Wrapping the constraints in an ArrayList passes them as a Serializable extra,
                // whatever the field's own list type.
                intent.putExtra("constraints", new ArrayList<>(activity.constraints));
                intent.putExtra("has_permission", activity.editable);
                activity.startActivityForResult(intent, 1001);
                return;
            }
            case 3: {
                // Without edit permission the count cannot be changed, so the tap is ignored.
                if (!activity.editable) {
                    return;
                }
                // The picked count reaches the input, the row and the save button through onCountSelected.
                String text = activity.topCardPerRoundInput.getText().toString().trim();
                // Only an all-digit text preselects a count: 3 preselects 3, while empty text or
                // 2a passes null.
                ActivityHolder.showNumberSheet(activity, "每轮置顶卡数量", "个", text.matches("\\d+") ? Integer.valueOf(text) : null,
                        new DispatchAdapter(activity, 0)::onCountSelected);
                return;
            }
            default: {
                int topCardPerRound;
                try {
                    topCardPerRound = Integer.parseInt(activity.topCardPerRoundInput.getText().toString().trim());
                } catch (NumberFormatException e) {
                    // An empty or non-numeric count is saved as 0; for example, blank text sends
                    // topCardPerRound 0.
                    topCardPerRound = 0;
                }
                Map<String, Object> body = new HashMap<>();
                body.put("groupId", activity.groupId);
                body.put("enableSpeedRound", activity.speedRoundSwitch.isChecked());
                body.put("enableTaskRound", activity.taskRoundSwitch.isChecked());
                body.put("enableTopCardRound", activity.topCardRoundSwitch.isChecked());
                body.put("enableFixedRound", activity.fixedRoundSwitch.isChecked());
                body.put("enableRoundDelay", activity.roundDelaySwitch.isChecked());
                body.put("topCardPerRound", topCardPerRound);
                body.put("constraints", activity.constraints);
                body.put("enableTransferRound", activity.transferRoundSwitch.isChecked());
                body.put("enableProxyRound", activity.proxyRoundSwitch.isChecked());
                body.put("enableSingleKill", activity.singleKillSwitch.isChecked());
                // Disabling the button and showing the loading state guard against a second save
                // while the request is pending.
                activity.saveButton.setEnabled(false);
                activity.showLoading(true);
                activity.settingsApi.postJson("/api/v1/workbench/group/round-other-settings/update", body, new LoadCallback(activity, 2));
            }
        }
    }
}
