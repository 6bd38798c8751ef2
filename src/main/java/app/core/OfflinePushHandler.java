/*
 * Acts on an offline push payload. handleOfflinePush parses the ext string. When the IM login
 * status is 3 and no launch is pending, it starts the app, by a TUICore event for host type 1 or
 * by a launcher intent otherwise. In every other case it cancels all notifications and, for chat
 * action 1, opens the sender's chat through openChat.
 */
package app.core;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.push.OfflinePushExtInfo;

public abstract class OfflinePushHandler {

    /**
     * Set by the first launch so later pushes go to the chat path; it is not reset here.
     */
    public static boolean pendingLaunch = false;

    public static void handleOfflinePush(String ext, PushLaunchCallback callback) {
        // An ext string that cannot be parsed is ignored.
        OfflinePushExtInfo extInfo = DeviceInfoHelper.parseOfflinePushExtInfo(ext);
        if (extInfo == null) {
            return;
        }
        DemoInitializer initializer = DemoInitializer.instance;
        Context context = ServiceInitializer.getAppContext();
        if (V2TIMManager.getInstance().getLoginStatus() == 3 && !pendingLaunch) {
            pendingLaunch = true;
            // This branch does not invoke the callback; only the intent branch reports false.
            if (TUIConfig.getTUIHostType() == 1) {
                TUICore.notifyEvent("notifyRTCubeEventKey", "notifyRTCubeLoginSubKey", null);
            } else {
                Intent launchIntent = new Intent();
                launchIntent.setAction("com.tencent.qloud.splash");
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                launchIntent.addCategory(Intent.CATEGORY_DEFAULT);
                if (!TextUtils.isEmpty(ext)) {
                    launchIntent.putExtra("", ext);
                }
                // The intent is started from the application context, which Android allows only
                // with FLAG_ACTIVITY_NEW_TASK.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
                if (callback != null) {
                    callback.onLaunchHandled(false);
                }
            }
        } else {
            if (callback != null) {
                callback.onLaunchHandled(true);
            }
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
            String chatId = extInfo.getBusinessInfo().getSenderId();
            // Only chat action 1 opens a chat, and only when the sender id is non-empty.
            if (extInfo.getBusinessInfo().getChatAction() == 1) {
                if (TextUtils.isEmpty(chatId)) {
                    return;
                }
                String chatName = extInfo.getBusinessInfo().getSenderNickName();
                int chatType = extInfo.getBusinessInfo().getChatType();
                openChat(chatType, chatId, chatName);
            }
        }
    }

    /**
     * Puts the chat id, name and type in a Bundle, then opens the C2C chat for type 1 or the group
     * chat for type 2; any other type opens nothing.
     */
    public static void openChat(int chatType, String chatId, String chatName) {
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putString("chatName", chatName);
        bundle.putInt("chatType", chatType);
        if (chatType == 1) {
            TUICore.startActivity("TUIC2CChatActivity", bundle);
        } else if (chatType == 2) {
            TUICore.startActivity("TUIGroupChatActivity", bundle);
        }
    }
}
