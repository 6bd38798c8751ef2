package com.tencent.qcloud.tuikit.timcommon.classicui.widget.message;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The base of a message row. Its parts' clicks reach the row's listener with the number of the
 * part: b 0, f 1, i 2, h 3, m 4, c 5, g 6, d 7, e 8 (the numbers the app's MessageClickListener
 * gives them). It also keeps the avatars the server sets for group members, which win over the
 * members' own.
 */
public abstract class MessageContentHolder extends RecyclerView.ViewHolder {
    private static final Map<String, String> avatarOverrides = new ConcurrentHashMap<>();

    protected OnItemClickListener onItemClickListener;

    public MessageContentHolder(View itemView) {
        super(itemView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Sets (or, with an empty url, drops) the avatar shown for a member of a group. */
    public static void setGroupMemberAvatarServerOverride(String groupId, String userId, String avatarUrl) {
        String key = groupId + "/" + userId;
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarOverrides.remove(key);
        } else {
            avatarOverrides.put(key, avatarUrl);
        }
    }

    /** The avatar set for a member of a group, or null. */
    public static String getGroupMemberAvatarServerOverride(String groupId, String userId) {
        return avatarOverrides.get(groupId + "/" + userId);
    }

    private static void click(MessageContentHolder holder, TUIMessageBean message, View view, int part) {
        if (holder.onItemClickListener != null) {
            holder.onItemClickListener.onItemClick(view, message, part);
        }
    }

    public static void b(MessageContentHolder holder, TUIMessageBean message, View view) {
        click(holder, message, view, 0);
    }

    public static void f(MessageContentHolder holder, TUIMessageBean message, View view) {
        click(holder, message, view, 1);
    }

    public static void i(MessageContentHolder holder, TUIMessageBean message, View view) {
        click(holder, message, view, 2);
    }

    public static void h(MessageContentHolder holder, TUIMessageBean message, View view) {
        click(holder, message, view, 3);
    }

    public static void m(MessageContentHolder holder, TUIMessageBean message, View view) {
        click(holder, message, view, 4);
    }

    public static void c(MessageContentHolder holder, TUIMessageBean message, View view) {
        click(holder, message, view, 5);
    }

    public static void g(MessageContentHolder holder, TUIMessageBean message, View view) {
        click(holder, message, view, 6);
    }

    public static void d(MessageContentHolder holder, TUIMessageBean message, View view) {
        click(holder, message, view, 7);
    }

    public static void e(MessageContentHolder holder, TUIMessageBean message, View view) {
        click(holder, message, view, 8);
    }

    /** Told which part of which message was clicked. */
    public interface OnItemClickListener {
        void onItemClick(View view, TUIMessageBean message, int part);
    }
}
