package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class CallingMessageHolder extends ChatMessageHolder {
    public CallingMessageHolder(View itemView) {
        super(itemView);
    }

    /** A click on the message. */
    public static void q(CallingMessageHolder holder, TUIMessageBean message, View view) {
        holder.onClick(view, message);
    }

    /** A long press on the message. */
    public static boolean r(CallingMessageHolder holder, View view) {
        return holder.onLongClick(view);
    }
}
