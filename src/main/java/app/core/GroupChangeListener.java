package app.core;

import com.meldero.maiyou.qrcode.GroupQRCodeActivity;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Reloads the group's profile on the group QR code screen when that group's profile changes, so
 * the join type shown stays current.
 */
public final class GroupChangeListener extends V2TIMGroupListener {
    public final GroupQRCodeActivity activity;

    public GroupChangeListener(GroupQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfos) {
        if (groupID == null || !groupID.equals(activity.groupId)) {
            return;
        }
        List<String> groupList = new ArrayList<>();
        groupList.add(groupID);
        V2TIMManager.getGroupManager().getGroupsInfo(groupList, new CallbackDispatcher(activity, 20));
    }
}
