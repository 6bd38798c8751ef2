package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.MergeMessageBean;

public class MergeMessageHolder extends ChatMessageHolder {
    public MergeMessageHolder(View itemView) {
        super(itemView);
    }

    /** A click on the message. */
    public static void n(MergeMessageHolder holder, MergeMessageBean message, View view) {
        holder.onClick(view, message);
    }

    /** A click on the message. */
    public static void p(MergeMessageHolder holder, TUIMessageBean message, View view) {
        holder.onClick(view, message);
    }
}
