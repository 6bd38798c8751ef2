package com.tencent.qcloud.tuikit.tuicontact.config;

/** The contact kit's settings. */
public class TUIContactConfig {
    private static final TUIContactConfig INSTANCE = new TUIContactConfig();
    private boolean showUserStatus;

    public static TUIContactConfig getInstance() {
        return INSTANCE;
    }

    public boolean isShowUserStatus() {
        return showUserStatus;
    }

    public void setShowUserStatus(boolean showUserStatus) {
        this.showUserStatus = showUserStatus;
    }
}
