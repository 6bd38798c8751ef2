package app.core;

import android.text.TextUtils;
import android.view.View;

import com.meldero.maiyou.workbench.setting.RobotProfileSettingsActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.regex.Pattern;

/**
 * Click handler for RobotProfileSettingsActivity. action selects the behaviour: 0 closes the
 * screen, 1 picks an avatar image, 2 confirms a reset to the default avatar, and any other value
 * saves. Every action except closing does nothing unless the activity is editable.
 */
public final class RobotProfileClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final RobotProfileSettingsActivity activity;

    public RobotProfileClickListener(RobotProfileSettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Pattern namePattern = RobotProfileSettingsActivity.NAME_PATTERN;
                activity.finish();
                return;
            case 1:
                if (activity.editable) {
                    activity.avatarPicker.launch("image/*");
                    return;
                }
                return;
            case 2:
                if (activity.editable) {
                    // When there is no new avatar URI and no avatar extension, a toast says the
                    // avatar is already the default and no dialog opens.
                    if (activity.avatarUri == null && TextUtils.isEmpty(activity.avatarExtension)) {
                        ToastUtil.toastShortMessage("当前已是默认头像");
                        return;
                    }
                    // The dialog's title and message ask whether to restore the default avatar.
                    // Cancel has no listener, and the restore button hands control to
                    // DialogClickListener4 with code 4.
                    DialogBuilder builder2 = new DialogBuilder(activity);
                    DialogParams dialogParams = (DialogParams) builder2.store;
                    dialogParams.title = "恢复默认头像";
                    builder2.setMessage("恢复后群内将使用默认头像，是否继续？");
                    ((DialogParams) builder2.store).negativeText = "取消";
                    ((DialogParams) builder2.store).negativeListener = null;
                    DialogClickListener4 clickListener = new DialogClickListener4(activity, 4);
                    builder2.setPositiveButton("恢复", clickListener);
                    builder2.create().show();
                    return;
                }
                return;
            default:
                RobotProfileSettingsActivity activity2 = this.activity;
                if (activity2.editable) {
                    // Saving only proceeds while the save button is enabled.
                    if (activity2.saveButton.isEnabled()) {
                        String name = null;
                        // name stays null when the input has no text. Otherwise it is the trimmed
                        // text.
                        if (activity2.nameCardInput.getText() != null) {
                            name = activity2.nameCardInput.getText().toString().trim();
                        }
                        // A new avatar needs the robot's userId. Without it, a toast reports that
                        // the account has not finished loading. With it, the image work runs on a
                        // new thread through UiTaskRunnable2 with code 23 and the name.
                        if (activity2.avatarUri != null) {
                            if (TextUtils.isEmpty(activity2.userId)) {
                                ToastUtil.toastShortMessage("机器人账号未加载完成");
                                return;
                            } else {
                                activity2.showLoading("正在处理图片...");
                                new Thread(new UiTaskRunnable2(activity2, 23, name)).start();
                            }
                        } else {
                            // Without a new avatar, only the name is saved: RobotProfile2 gets the
                            // groupId, the name and null, and UpdateCallback with code 3 receives
                            // the result.
                            activity2.showLoading("正在保存...");
                            RobotProfile2 profile2 = new RobotProfile2(activity2.groupId, name, null);
                            AppContainer.from(activity2).workbenchApi.updateRobotProfile(profile2, new UpdateCallback(activity2, 3));
                        }
                    }
                } else {
                    return;
                }
        }
    }
}
