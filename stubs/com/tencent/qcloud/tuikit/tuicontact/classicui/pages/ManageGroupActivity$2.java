package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

/** The user's profile in the ManageGroupActivity's group, for its watermark. */
public class ManageGroupActivity$2 extends PageMemberCallback {
    public ManageGroupActivity$2(ManageGroupActivity page, String userId) {
        super(page, userId, 3, 1);
    }

    public static void handleResult(ManageGroupActivity$2 callback, String userId) {
        callback.showResult(userId);
    }

    public static void handleDetails(ManageGroupActivity$2 callback, String userId, String nickName, String nameCard) {
        callback.showDetails(userId, nickName, nameCard);
    }
}
