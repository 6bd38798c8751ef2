/*
 * Static notification entry points for a ChatPresenter.ChatNotifyHandler, covering count, text,
 * title, tip, clear and detail. Every body shown is empty, so each call returns without touching
 * the handler.
 */
package app.core;

import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;

public abstract class ChatNotifyUtils {
    public static void notifyCount(ChatPresenter.ChatNotifyHandler handler, int i) {
    }

    public static void notifyText(ChatPresenter.ChatNotifyHandler handler, String str) {
    }

    public static void notifyTitle(ChatPresenter.ChatNotifyHandler handler, String str) {
    }

    public static void notifyTip(ChatPresenter.ChatNotifyHandler handler, String str) {
    }

    public static void notifyClear(ChatPresenter.ChatNotifyHandler handler) {
    }

    public static void notifyDetail(ChatPresenter.ChatNotifyHandler handler, String str) {
    }
}
