package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import com.tencent.qcloud.tuikit.tuichat.bean.PrivacySetting;

/** The privacy setting of the GroupMemberActivity's group. */
public class GroupMemberActivity$1 extends PagePrivacyCallback {
    public GroupMemberActivity$1(GroupMemberActivity page) {
        super(page, 0);
    }

    public static void handlePrivacySetting(GroupMemberActivity$1 callback, PrivacySetting setting) {
        callback.page.applyPrivacySetting(setting);
    }
}
