package app.core;

import com.meldero.maiyou.workbench.CreateWorkbenchGroupActivity;
import com.meldero.maiyou.workbench.setting.RobotProfileSettingsActivity;

/**
 * Shows an avatar upload's progress (percent) in the screen's progress dialog, on the UI thread:
 * kind 3 on the create-group screen (target), kind 4 on the robot profile screen (the payload of
 * the FilterState target).
 */
public final class ProgressTask implements Runnable {
    public final int percent;
    public final int kind;
    public final Object target;

    public ProgressTask(int percent, int kind, Object target) {
        this.percent = percent;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 3) {
            ((CreateWorkbenchGroupActivity) target).showProgress("正在上传头像... " + percent + "%");
        } else {
            ((RobotProfileSettingsActivity) ((FilterState) target).payload).showLoading("正在上传头像... " + percent + "%");
        }
    }
}
