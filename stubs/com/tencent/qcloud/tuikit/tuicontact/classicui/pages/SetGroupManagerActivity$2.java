package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

/** The user's profile in the SetGroupManagerActivity's group, for its watermark. */
public class SetGroupManagerActivity$2 extends PageMemberCallback {
    public SetGroupManagerActivity$2(SetGroupManagerActivity page, String userId) {
        super(page, userId, 5, 2);
    }

    public static void handleResult(SetGroupManagerActivity$2 callback, String userId) {
        callback.showResult(userId);
    }

    public static void handleDetails(SetGroupManagerActivity$2 callback, String userId, String nickName, String nameCard) {
        callback.showDetails(userId, nickName, nameCard);
    }
}
