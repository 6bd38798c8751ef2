package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.QuoteMessageBean;

public class QuoteMessageHolder extends ChatMessageHolder {
    public QuoteMessageHolder(View itemView) {
        super(itemView);
    }

    /** A click on the message. */
    public static void s(QuoteMessageHolder holder, QuoteMessageBean message, View view) {
        holder.onClick(view, message);
    }

    /** A click on the message. */
    public static void r(QuoteMessageHolder holder, TUIMessageBean message, View view) {
        holder.onClick(view, message);
    }

    /** A long press on the message. */
    public static boolean q(QuoteMessageHolder holder, View view) {
        return holder.onLongClick(view);
    }
}
