package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

/** The user's profile in the StartGroupMemberSelectActivity's group, for its watermark. */
public class StartGroupMemberSelectActivity$2 extends PageMemberCallback {
    public StartGroupMemberSelectActivity$2(StartGroupMemberSelectActivity page, String userId) {
        super(page, userId, 6, 3);
    }

    public static void handleResult(StartGroupMemberSelectActivity$2 callback, String userId) {
        callback.showResult(userId);
    }

    public static void handleDetails(StartGroupMemberSelectActivity$2 callback, String userId, String nickName, String nameCard) {
        callback.showDetails(userId, nickName, nameCard);
    }
}
