package app.core;

import android.app.ProgressDialog;

import com.meldero.maiyou.profile.SelfDetailActivity;
import com.meldero.maiyou.workbench.setting.RobotProfileSettingsActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;

/**
 * Run on the screen once a new avatar was PUT to its signed URL, or failed to be. On the own
 * profile (the host of task) the uploaded file's URL becomes the face URL and the profile is
 * saved; on the robot profile (the payload of handler) the name card is saved with the avatar's
 * extension.
 */
public final class ProfileImageUploadTask implements Runnable {
    public final Object owner;
    public final ProgressDialog dialog;
    public final boolean uploaded;
    public final Object result;
    public final String name;

    public ProfileImageUploadTask(BatchEvent task, ProgressDialog dialog, boolean uploaded, UploadResponse upload) {
        this.owner = task.host;
        this.dialog = dialog;
        this.uploaded = uploaded;
        this.result = upload;
        this.name = null;
    }

    public ProfileImageUploadTask(FilterState handler, boolean uploaded, CompressedImage image, String name) {
        this.owner = handler.payload;
        this.dialog = null;
        this.uploaded = uploaded;
        this.result = image;
        this.name = name;
    }

    @Override
    public final void run() {
        if (owner instanceof SelfDetailActivity) {
            SelfDetailActivity activity = (SelfDetailActivity) owner;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (!uploaded) {
                ToastUtil.toastShortMessage("上传头像失败");
                return;
            }
            activity.faceUrl = ((UploadResponse) result).fileUrl;
            activity.saveSelfInfo();
            return;
        }
        RobotProfileSettingsActivity activity = (RobotProfileSettingsActivity) owner;
        if (!uploaded) {
            activity.dismissLoading();
            ToastUtil.toastShortMessage("上传头像失败");
            return;
        }
        activity.showLoading("正在保存...");
        RobotProfile2 profile = new RobotProfile2(activity.groupId, name, ((CompressedImage) result).extension);
        AppContainer.from(activity).workbenchApi.updateRobotProfile(profile, new UpdateCallback(activity, 3));
    }
}
