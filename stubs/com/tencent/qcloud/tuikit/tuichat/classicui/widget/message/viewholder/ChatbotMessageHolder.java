package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class ChatbotMessageHolder extends ChatMessageHolder {
    public ChatbotMessageHolder(View itemView) {
        super(itemView);
    }

    /** A click on the message. */
    public static void n(ChatbotMessageHolder holder, TUIMessageBean message, View view) {
        holder.onClick(view, message);
    }

    /** A long press on the message. */
    public static boolean o(ChatbotMessageHolder holder, View view) {
        return holder.onLongClick(view);
    }
}
