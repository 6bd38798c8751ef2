package app.core;

import com.meldero.maiyou.chat.CustomGroupInfoFragment;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.util.ToastUtil;

/**
 * Run on the group info page once its new avatar was PUT to the signed URL (uploaded) or not:
 * on success the group's face URL becomes the uploaded file's URL and the page reloads the group.
 */
public final class AvatarUploadResultTask implements Runnable {
    public final MultiTask task;
    public final boolean uploaded;
    public final UploadResponse upload;
    public final int kind;

    public AvatarUploadResultTask(MultiTask task, boolean uploaded, UploadResponse upload, int kind) {
        this.task = task;
        this.uploaded = uploaded;
        this.upload = upload;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CustomGroupInfoFragment fragment = (CustomGroupInfoFragment) task.owner;
        if (!uploaded) {
            fragment.dismissProgressDialog();
            ToastUtil.toastShortMessage("上传头像失败");
            return;
        }
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(fragment.groupId);
        info.setFaceUrl(upload.fileUrl);
        V2TIMManager.getGroupManager().setGroupInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                fragment.dismissProgressDialog();
                ToastUtil.toastShortMessage("群头像已更新");
                new GroupInfoRefreshTask(fragment, 0).run();
            }

            @Override
            public void onError(int code, String message) {
                fragment.dismissProgressDialog();
                ToastUtil.toastShortMessage("群头像更新失败: " + message);
            }
        });
    }
}
