package com.tencent.qcloud.tuikit.tuicontact.classicui.util;

import android.os.Bundle;

import com.tencent.qcloud.tuicore.TUICore;

/** Opens chats from the contact pages. */
public class ClassicUIUtils {
    public static final int CHAT_TYPE_C2C = 1;
    public static final int CHAT_TYPE_GROUP = 2;

    /** Opens the one-to-one or group chat page with the chat's id, title and group type. */
    public static void startChatActivity(String chatId, int chatType, String chatName, String groupType) {
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putInt("chatType", chatType);
        bundle.putString("chatName", chatName);
        bundle.putString("groupType", groupType);
        TUICore.startActivity(chatType == CHAT_TYPE_GROUP ? "TUIGroupChatActivity" : "TUIC2CChatActivity", bundle);
    }
}
