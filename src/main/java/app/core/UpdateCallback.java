/*
 * Each instance serves one request kind. For both success and error, it posts a lambda to the
 * activity's UI thread, which then writes the result into the activity's fields and views. The
 * profile and save success paths end by refreshing the save button. A permission error turns
 * editing off, while a load or save error shows a toast with the server's message.
 */
package app.core;

import com.meldero.maiyou.workbench.setting.RobotProfileSettingsActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;

/**
 * Answers the robot profile page's requests: kind 0 the admin permission (only an admin may
 * edit), kind 1 the profile, which fills the page, kind 2 the reset to the default avatar (the
 * name is left as it is), any other the save. Every outcome is handled on the UI thread.
 */
public final class UpdateCallback implements ApiCallback3 {
    public final RobotProfileSettingsActivity activity;
    public final int kind;

    public UpdateCallback(RobotProfileSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object data) {
        activity.runOnUiThread(() -> {
            switch (kind) {
                case 0: {
                    AdminRole role = (AdminRole) data;
                    // A null role counts as no permission, so editing stays off unless the server
                    // confirms admin.
                    activity.editable = role != null && role.isAdmin();
                    RobotProfileSettingsActivity.updateEditableState(activity);
                    return;
                }
                case 1: {
                    activity.dismissLoading();
                    RobotProfileResponse profile = (RobotProfileResponse) data;
                    if (profile != null) {
                        activity.userId = profile.getUserId();
                        // A null extension or name card becomes an empty string, so the stored
                        // baseline and the text field never hold null.
                        activity.avatarExtension = profile.getAvatarExtension() != null ? profile.getAvatarExtension() : "";
                        activity.originalNameCard = profile.getNameCard() != null ? profile.getNameCard() : "";
                        activity.nameCardInput.setText(activity.originalNameCard);
                    }
                    // Runs even when profile is null, reloading the avatar from whatever the
                    // activity already held.
                    RobotProfileSettingsActivity.loadAvatar(activity);
                    activity.refreshSaveButton();
                    return;
                }
                case 2:
                    activity.dismissLoading();
                    ToastUtil.toastShortMessage("保存成功");
                    activity.avatarExtension = "";
                    activity.avatarUri = null;
                    RobotProfileSettingsActivity.loadAvatar(activity);
                    activity.refreshSaveButton();
                    return;
                default:
                    activity.dismissLoading();
                    ToastUtil.toastShortMessage("保存成功");
                    // The trimmed text just saved becomes the new originalNameCard and the picked
                    // avatarUri is cleared before the button is refreshed.
                    activity.originalNameCard = activity.nameCardInput.getText().toString().trim();
                    activity.avatarUri = null;
                    activity.refreshSaveButton();
            }
        });
    }

    @Override
    public final void onError(int code, String message) {
        activity.runOnUiThread(() -> {
            switch (kind) {
                case 0:
                    activity.editable = false;
                    RobotProfileSettingsActivity.updateEditableState(activity);
                    return;
                case 1:
                    activity.dismissLoading();
                    ToastUtil.toastShortMessage("加载失败: " + message);
                    return;
                // Kind 2 and every higher kind share this save-failure toast; the user's edits
                // stay in the fields.
                default:
                    activity.dismissLoading();
                    ToastUtil.toastShortMessage("保存失败: " + message);
                    activity.refreshSaveButton();
            }
        });
    }
}
