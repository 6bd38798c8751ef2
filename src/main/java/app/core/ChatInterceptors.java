/*
 * Static hooks that chat click handlers can consult before their normal handling. Each of the four
 * hooks returns false for every click, long click, avatar click and reply click.
 */
package app.core;

import android.view.View;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.interfaces.ChatEventListener;

public abstract class ChatInterceptors {
    /**
     * The listener, view and message are not read, so any arguments, including null, give the same
     * false result.
     */
    public static boolean interceptClick(ChatEventListener cl, View v, TUIMessageBean msg) {
        return false;
    }

    public static boolean interceptLongClick(ChatEventListener cl, View v, TUIMessageBean msg) {
        return false;
    }

    public static boolean interceptAvatarClick(ChatEventListener cl, View v, TUIMessageBean msg) {
        return false;
    }

    public static boolean interceptReplyClick(ChatEventListener cl, View v, TUIMessageBean msg) {
        return false;
    }
}
