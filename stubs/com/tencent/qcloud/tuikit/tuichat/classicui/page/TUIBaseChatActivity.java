package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

/** Hosts a chat page; the extras "chatId" and "chatName" say which chat. */
public abstract class TUIBaseChatActivity extends BaseLightActivity {
    protected abstract ChatInfo createChatInfo();

    protected abstract TUIBaseChatFragment createFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String chatId = getIntent().getStringExtra("chatId");
        if (TextUtils.isEmpty(chatId)) {
            finish();
            return;
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState != null) {
            return;
        }
        ChatInfo chatInfo = createChatInfo();
        chatInfo.setId(chatId);
        String chatName = getIntent().getStringExtra("chatName");
        chatInfo.setChatName(TextUtils.isEmpty(chatName) ? chatId : chatName);
        Bundle arguments = new Bundle();
        arguments.putSerializable("chatInfo", chatInfo);
        TUIBaseChatFragment fragment = createFragment();
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
    }
}
