package com.tencent.qcloud.tuikit.tuicontact.interfaces;

import com.tencent.qcloud.tuikit.tuicontact.bean.GroupMemberInfo;

/** Hears a tap on a member in the group's member grid. */
public interface GroupMemberGridListener {
    void onGroupMemberClicked(GroupMemberInfo groupMemberInfo);
}
