package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ReplyMessageBean;

public class ReplyMessageHolder extends ChatMessageHolder {
    public ReplyMessageHolder(View itemView) {
        super(itemView);
    }

    /** A click on the message. */
    public static void n(ReplyMessageHolder holder, TUIMessageBean message, View view) {
        holder.onClick(view, message);
    }

    /** A click on the message. */
    public static void q(ReplyMessageHolder holder, ReplyMessageBean message, View view) {
        holder.onClick(view, message);
    }
}
