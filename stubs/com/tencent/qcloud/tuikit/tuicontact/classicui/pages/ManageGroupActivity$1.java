package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import com.tencent.qcloud.tuikit.tuichat.bean.PrivacySetting;

/** The privacy setting of the ManageGroupActivity's group. */
public class ManageGroupActivity$1 extends PagePrivacyCallback {
    public ManageGroupActivity$1(ManageGroupActivity page) {
        super(page, 2);
    }

    public static void handlePrivacySetting(ManageGroupActivity$1 callback, PrivacySetting setting) {
        callback.page.applyPrivacySetting(setting);
    }
}
