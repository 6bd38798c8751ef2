package com.tencent.qcloud.tuikit.tuichat.interfaces;

import android.view.View;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

/** Lets the app take message clicks before the chat page does; true means handled. */
public abstract class ChatEventListener {
    public boolean onMessageClicked(View view, TUIMessageBean message) {
        return false;
    }

    public boolean onMessageLongClicked(View view, TUIMessageBean message) {
        return false;
    }

    public boolean onUserIconClicked(View view, TUIMessageBean message) {
        return false;
    }

    public boolean onUserIconLongClicked(View view, TUIMessageBean message) {
        return false;
    }
}
