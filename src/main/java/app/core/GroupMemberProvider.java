/*
 * A contact provider that asks the IM group manager for a group's member list starting at nextSeq,
 * which begins at zero. The request passes filter 0 and a ResponseCallback of kind 16 that wraps
 * this provider and the caller's callback.
 */
package app.core;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuicontact.model.ContactProvider;

public final class GroupMemberProvider extends ContactProvider {
    public long nextSeq;

    public GroupMemberProvider() {
        nextSeq = (long) 0;
    }

    @Override
    public long getNextSeq() {
        return nextSeq;
    }

    @Override
    public void loadGroupMembers(String groupID, IUIKitCallback callBack) {
         V2TIMManager.getGroupManager().getGroupMemberList(groupID, 0, nextSeq,
                 new ResponseCallback(this, 16, callBack));
    }
}
