package app.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.meldero.maiyou.SplashActivity;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Global new-message notice: a message that arrives while no screen of the app is in the
 * foreground is shown as a system notification that opens the app.
 */
public final class RecvMessageListener extends V2TIMAdvancedMsgListener {
    public static final String CHANNEL_ID = "new_message";
    public final ForegroundTracker tracker;

    public RecvMessageListener(ForegroundTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onRecvNewMessage(V2TIMMessage msg) {
        if (msg == null || tracker.isForeground()) {
            return;
        }
        notifyMessage(this, msg);
    }

    /** Whether the message is a group message that mentions the logged-in user. */
    public static boolean isMentioned(RecvMessageListener listener, V2TIMMessage msg) {
        return msg.getGroupAtUserList() != null && msg.getGroupAtUserList().contains(V2TIMManager.getInstance().getLoginUser());
    }

    /** Shows the message as a system notification that opens the app. */
    public static void notifyMessage(RecvMessageListener listener, V2TIMMessage msg) {
        Context context = listener.tracker.appContext;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm.getNotificationChannel(CHANNEL_ID) == null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "新消息", NotificationManager.IMPORTANCE_HIGH));
        }
        String title = !TextUtils.isEmpty(msg.getNickName()) ? msg.getNickName() : msg.getSender();
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText("收到一条新消息")
                .setContentIntent(pending)
                .setAutoCancel(true);
        // One notification per conversation: a newer message replaces the older one.
        String key = !TextUtils.isEmpty(msg.getGroupID()) ? msg.getGroupID() : String.valueOf(msg.getSender());
        nm.notify(key.hashCode(), builder.build());
    }
}
