/*
 * Helpers that create a notification channel and point a notification builder at it, both using
 * the same fixed channel id; the channel gets importance 3,
 * NotificationManager.IMPORTANCE_DEFAULT.
 */
package app.core;

import android.app.Notification;
import android.app.NotificationChannel;

public abstract class HwPushNotifications {
    public static NotificationChannel createNotificationChannel(String channelName) {
        return new NotificationChannel("HwPushChannelID", channelName, 3);
    }

    public static void setNotificationChannelId(Notification.Builder builder) {
        String channelId = "HwPushChannelID";
        builder.setChannelId(channelId);
    }
}
