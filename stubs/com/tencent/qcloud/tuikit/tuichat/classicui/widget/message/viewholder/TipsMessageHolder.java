package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.bean.UserBean;

import java.util.Map;

/** A tip line (joins, kicks, revokes); the user names in it open their profiles. */
public class TipsMessageHolder extends ChatMessageHolder {
    public TipsMessageHolder(View itemView) {
        super(itemView);
    }

    private static void openProfile(Object userId) {
        if (userId == null || TextUtils.isEmpty(userId.toString())) {
            return;
        }
        Bundle param = new Bundle();
        param.putString("chatId", userId.toString());
        TUICore.startActivity("FriendProfileActivity", param);
    }

    /** A name in the tip: the entry maps the user id to the name shown. */
    public static void e(TipsMessageHolder holder, Map.Entry user, View view) {
        openProfile(user.getKey());
    }

    /** A name in the tip: the pair holds the user id, then the name shown. */
    public static void c(TipsMessageHolder holder, Pair user, View view) {
        openProfile(user.first);
    }

    /** The tip itself, e.g. "re-edit" on one's own revoked message. */
    public static void d(TipsMessageHolder holder, TUIMessageBean message, View view) {
        holder.onClick(view, message);
    }

    public static void b(TipsMessageHolder holder, UserBean user, View view) {
        openProfile(user.getUserId());
    }
}
