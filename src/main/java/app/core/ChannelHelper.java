/*
 * Static helpers that create or look up one notification channel under a fixed id, plus setters
 * for a configuration's color mode and a bitmap decode's preferred color space.
 */
package app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public abstract class ChannelHelper {
    /**
     * Shared by getFallbackChannel and createFallbackChannel, so a channel created here can later
     * be found under the same id.
     */
    private static final String FCM_FALLBACK_NOTIFICATION_CHANNEL_ID = "fcm_fallback_notification_channel";

    /**
     * Returns null if no channel with this id has been registered.
     */
    public static NotificationChannel getFallbackChannel(NotificationManager nm) {
        return nm.getNotificationChannel(FCM_FALLBACK_NOTIFICATION_CHANNEL_ID);
    }

    public static void setColorMode(Configuration config, int colorMode) {
        config.colorMode = colorMode;
    }

    public static NotificationChannel createFallbackChannel(String label) {
        return new NotificationChannel(FCM_FALLBACK_NOTIFICATION_CHANNEL_ID, label,
                NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options opts, ColorSpace colorSpace) {
        opts.inPreferredColorSpace = colorSpace;
    }
}
