/*
 * One click-listener type serves the buttons of a round settings screen, and the action number
 * fixed at construction decides what a click does. Action 0 closes the activity, and 1 and 3 open
 * the basic and other settings screens. Actions 2 and 4 open the bidding-hierarchy and statistics
 * screens, and any other value opens the robot profile screen. These last three work only once the
 * activity has a group id; without one, a short toast asks the user to pick a live room first.
 */
package app.core;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.meldero.maiyou.workbench.setting.BiddingHierarchySettingsActivity;
import com.meldero.maiyou.workbench.setting.RobotProfileSettingsActivity;
import com.meldero.maiyou.workbench.setting.RoundBasicSettingsActivity;
import com.meldero.maiyou.workbench.setting.RoundOtherSettingsActivity;
import com.meldero.maiyou.workbench.setting.RoundSettingsActivity;
import com.meldero.maiyou.workbench.setting.RoundStatisticsSettingsActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;

public final class RoundSettingsClickListener implements View.OnClickListener {
    public final int action;
    public final RoundSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        int index = this.action;
        RoundSettingsActivity roundSettingsActivity = this.activity;
        switch (index) {
            case 0: {
                int code = RoundSettingsActivity.DEFAULT_MODE;
                roundSettingsActivity.finish();
                break;
            }
            case 1: {
                int code = RoundSettingsActivity.DEFAULT_MODE;
                roundSettingsActivity.getClass();
                roundSettingsActivity.startActivity(new Intent(roundSettingsActivity, RoundBasicSettingsActivity.class));
                break;
            }
            case 2:
                // The group id is read at click time, so a group chosen after the listener was
                // created is seen.
                if (TextUtils.isEmpty(roundSettingsActivity.groupId)) {
                    ToastUtil.toastShortMessage("请先选择直播间");
                } else {
                    Intent intent = new Intent(roundSettingsActivity, BiddingHierarchySettingsActivity.class);
                    // The extra keys differ by screen: group_id here, groupId for the robot
                    // profile screen.
                    intent.putExtra("group_id", roundSettingsActivity.groupId);
                    roundSettingsActivity.startActivity(intent);
                }
                break;
            case 3: {
                int code = RoundSettingsActivity.DEFAULT_MODE;
                roundSettingsActivity.getClass();
                roundSettingsActivity.startActivity(new Intent(roundSettingsActivity, RoundOtherSettingsActivity.class));
                break;
            }
            case 4:
                if (TextUtils.isEmpty(roundSettingsActivity.groupId)) {
                    ToastUtil.toastShortMessage("请先选择直播间");
                } else {
                    // The statistics screen is started with no extras.
                    roundSettingsActivity.startActivity(new Intent(roundSettingsActivity, RoundStatisticsSettingsActivity.class));
                }
                break;
            // Every action number above 4 or below 0 lands here.
            default:
                if (TextUtils.isEmpty(roundSettingsActivity.groupId)) {
                    ToastUtil.toastShortMessage("请先选择直播间");
                } else {
                    Intent intent2 = new Intent(roundSettingsActivity, RobotProfileSettingsActivity.class);
                    intent2.putExtra("groupId", roundSettingsActivity.groupId);
                    roundSettingsActivity.startActivity(intent2);
                }
                break;
        }
    }

    public RoundSettingsClickListener(RoundSettingsActivity roundSettingsActivity, int action) {
        this.action = action;
        this.activity = roundSettingsActivity;
    }
}
