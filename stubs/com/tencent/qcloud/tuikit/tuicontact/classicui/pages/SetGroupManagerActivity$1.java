package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import com.tencent.qcloud.tuikit.tuichat.bean.PrivacySetting;

/** The privacy setting of the SetGroupManagerActivity's group. */
public class SetGroupManagerActivity$1 extends PagePrivacyCallback {
    public SetGroupManagerActivity$1(SetGroupManagerActivity page) {
        super(page, 4);
    }

    public static void handlePrivacySetting(SetGroupManagerActivity$1 callback, PrivacySetting setting) {
        callback.page.applyPrivacySetting(setting);
    }
}
