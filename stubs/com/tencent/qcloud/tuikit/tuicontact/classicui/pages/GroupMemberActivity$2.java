package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

/** The user's profile in the GroupMemberActivity's group, for its watermark. */
public class GroupMemberActivity$2 extends PageMemberCallback {
    public GroupMemberActivity$2(GroupMemberActivity page, String userId) {
        super(page, userId, 1, 0);
    }

    public static void handleResult(GroupMemberActivity$2 callback, String userId) {
        callback.showResult(userId);
    }

    public static void handleDetails(GroupMemberActivity$2 callback, String userId, String nickName, String nameCard) {
        callback.showDetails(userId, nickName, nameCard);
    }
}
