package com.tencent.qcloud.tuikit.tuichat.classicui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageRecyclerView;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;

/** A chat's body: the message list above the input bar, whose texts the presenter sends. */
public class ChatView extends LinearLayout {
    private final MessageRecyclerView messageLayout;
    private final InputView inputLayout;
    private ChatPresenter presenter;
    private ChatInfo chatInfo;

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        messageLayout = new MessageRecyclerView(context);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new InputView(context);
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
        presenter.setMessageRecyclerView(messageLayout);
        inputLayout.setOnSendListener((text, mentionIds, replyTo) -> presenter.sendTextMessage(text, mentionIds));
    }

    public ChatPresenter getPresenter() {
        return presenter;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        if (presenter != null) {
            presenter.setChatInfo(chatInfo);
            presenter.loadMessages();
        }
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public InputView getInputLayout() {
        return inputLayout;
    }

    public MessageRecyclerView getMessageLayout() {
        return messageLayout;
    }
}
