package app.core;

import com.meldero.maiyou.qrcode.GroupQRCodeActivity;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

/**
 * The viewer's member info in the group of a QR code screen (kind 0): the watermark shows the
 * viewer's group name card, or the user id when there is none or the lookup fails. The view is
 * updated on the UI thread.
 */
public final class GroupQrMemberCallback implements V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> {
    public final GroupQRCodeActivity activity;
    public final String userId;
    public final int kind;

    public GroupQrMemberCallback(GroupQRCodeActivity activity, String userId, int kind) {
        this.activity = activity;
        this.userId = userId;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(List<V2TIMGroupMemberFullInfo> members) {
        String name = userId;
        if (members != null && !members.isEmpty()) {
            String nameCard = members.get(0).getNameCard();
            if (nameCard != null && !nameCard.isEmpty()) {
                name = nameCard;
            }
        }
        show(name);
    }

    @Override
    public final void onError(int code, String desc) {
        Logger2.e("GroupQRCodeActivity", "获取群成员信息失败: " + code + ", " + desc);
        show(userId);
    }

    private void show(String name) {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new UiTaskRunnable(this, 4, name));
        }
    }
}
