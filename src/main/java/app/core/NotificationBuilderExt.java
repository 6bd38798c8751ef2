/*
 * Each method passes its arguments to one Notification.Builder or Notification.Action.Builder
 * setter and returns the builder that setter returns, so calls can still be chained. These setters
 * exist only on newer Android API levels, so callers must check the running level first.
 */
package app.core;

import android.app.Notification;
import android.widget.RemoteViews;

public abstract class NotificationBuilderExt {

	public static Notification.Action.Builder setAllowGeneratedReplies(Notification.Action.Builder builder, boolean b) {

		return builder.setAllowGeneratedReplies(b);
	}

	public static Notification.Builder setCustomBigContentView(Notification.Builder builder, RemoteViews remoteViews) {

		return builder.setCustomBigContentView(remoteViews);
	}

	public static Notification.Builder setCustomContentView(Notification.Builder builder, RemoteViews remoteViews) {

		return builder.setCustomContentView(remoteViews);
	}

	public static Notification.Builder setCustomHeadsUpContentView(Notification.Builder builder, RemoteViews remoteViews) {

		return builder.setCustomHeadsUpContentView(remoteViews);
	}

	public static Notification.Builder setRemoteInputHistory(Notification.Builder builder, CharSequence[] charSequences) {
		
		return builder.setRemoteInputHistory(charSequences);
	}
}
