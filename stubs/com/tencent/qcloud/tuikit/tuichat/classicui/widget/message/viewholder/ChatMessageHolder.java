package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.interfaces.ChatEventListener;

/** A message row: it shows one message and hands its clicks to the chat's event listener. */
public abstract class ChatMessageHolder extends MessageContentHolder {
    protected TUIMessageBean message;
    protected ChatEventListener chatEventListener;

    public ChatMessageHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(v -> onClick(v, message));
        itemView.setOnLongClickListener(this::onLongClick);
    }

    public void bind(TUIMessageBean message) {
        this.message = message;
    }

    public TUIMessageBean getMessage() {
        return message;
    }

    public void setChatEventListener(ChatEventListener listener) {
        this.chatEventListener = listener;
    }

    protected void onClick(View view, TUIMessageBean clicked) {
        if (chatEventListener != null && clicked != null) {
            chatEventListener.onMessageClicked(view, clicked);
        }
    }

    protected boolean onLongClick(View view) {
        return chatEventListener != null && message != null && chatEventListener.onMessageLongClicked(view, message);
    }
}
