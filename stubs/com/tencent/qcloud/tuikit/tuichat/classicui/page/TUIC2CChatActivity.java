package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

/** The one-to-one chat screen, started by name with "chatId" and "chatName". */
public class TUIC2CChatActivity extends TUIBaseChatActivity {
    @Override
    protected ChatInfo createChatInfo() {
        return new ChatInfo();
    }

    @Override
    protected TUIBaseChatFragment createFragment() {
        return new TUIC2CChatFragment();
    }
}
