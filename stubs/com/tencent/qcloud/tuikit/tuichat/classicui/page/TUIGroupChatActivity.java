package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupChatInfo;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;

/**
 * The group chat screen, started by name with "chatId", "chatName" and "groupType". While open,
 * the group's screenshot setting guards its window.
 */
public class TUIGroupChatActivity extends TUIBaseChatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isFinishing()) {
            ScreenshotProtectionManager.getInstance().enableProtection(this, getIntent().getStringExtra("chatId"));
        }
    }

    @Override
    public void onDestroy() {
        ScreenshotProtectionManager.getInstance().disableProtection(this);
        super.onDestroy();
    }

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
