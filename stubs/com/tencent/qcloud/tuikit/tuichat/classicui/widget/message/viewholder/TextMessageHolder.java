package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class TextMessageHolder extends ChatMessageHolder {
    public TextMessageHolder(View itemView) {
        super(itemView);
    }

    /** A click on the message. */
    public static void p(TextMessageHolder holder, TUIMessageBean message, View view) {
        holder.onClick(view, message);
    }

    /** A long press on the message. */
    public static boolean n(TextMessageHolder holder, View view) {
        return holder.onLongClick(view);
    }
}
