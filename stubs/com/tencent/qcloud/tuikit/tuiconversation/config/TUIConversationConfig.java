package com.tencent.qcloud.tuikit.tuiconversation.config;

/** The conversation kit's settings. */
public class TUIConversationConfig {
    private static final TUIConversationConfig INSTANCE = new TUIConversationConfig();
    private boolean showUserStatus;

    public static TUIConversationConfig getInstance() {
        return INSTANCE;
    }

    public boolean isShowUserStatus() {
        return showUserStatus;
    }

    public void setShowUserStatus(boolean showUserStatus) {
        this.showUserStatus = showUserStatus;
    }
}
