package com.tencent.qcloud.tuikit.tuichat;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;

/** The chat kit's service: it takes the IM SDK's new messages to the open page of their chat. */
public class TUIChatService {
    private static V2TIMAdvancedMsgListener listener;

    /** Starts listening for new messages, once. */
    public static synchronized void listen() {
        if (listener != null) {
            return;
        }
        listener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                String chatId = msg.getGroupID() != null ? msg.getGroupID() : msg.getUserID();
                TUIMessageBean bean = ChatPresenter.toBean(msg);
                new Handler(Looper.getMainLooper()).post(() -> b(chatId, bean));
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener);
    }

    /** Gives a chat's new message to the presenter of its open page, if any. */
    public static void b(String chatId, TUIMessageBean message) {
        ChatPresenter presenter = ChatPresenter.getActivePresenter(chatId);
        if (presenter != null) {
            ChatPresenter.n(presenter, message);
        }
    }
}
