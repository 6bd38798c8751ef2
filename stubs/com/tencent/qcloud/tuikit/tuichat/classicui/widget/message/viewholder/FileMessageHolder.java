package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FileMessageBean;

public class FileMessageHolder extends ChatMessageHolder {
    public FileMessageHolder(View itemView) {
        super(itemView);
    }

    /** A click on the message. */
    public static void r(FileMessageHolder holder, TUIMessageBean message, View view) {
        holder.onClick(view, message);
    }

    /** A click on the message. */
    public static void o(FileMessageHolder holder, FileMessageBean message, View view) {
        holder.onClick(view, message);
    }
}
