package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupChatInfo;

/** The group chat screen, started by name with "chatId", "chatName" and "groupType". */
public class TUIGroupChatActivity extends TUIBaseChatActivity {
    @Override
    protected ChatInfo createChatInfo() {
        GroupChatInfo info = new GroupChatInfo();
        info.setGroupType(getIntent().getStringExtra("groupType"));
        return info;
    }

    @Override
    protected TUIBaseChatFragment createFragment() {
        return new TUIGroupChatFragment();
    }
}
