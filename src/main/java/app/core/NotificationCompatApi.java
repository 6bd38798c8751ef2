/*
 * Static wrappers that call two newer Notification builder setters directly and return the builder
 * so calls can be chained; callers must reach them only on platform levels that have these
 * setters.
 */
package app.core;

import android.app.Notification;

public abstract class NotificationCompatApi {
    public static Notification.Action.Builder setAuthRequired(Notification.Action.Builder builder, boolean z) {
        return builder.setAuthenticationRequired(z);
    }

    public static Notification.Builder setForegroundBehavior(Notification.Builder builder, int i) {
        return builder.setForegroundServiceBehavior(i);
    }
}
