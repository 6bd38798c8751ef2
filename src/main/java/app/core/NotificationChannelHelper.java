package app.core;

/**
 * Shared helper for notification channels, made once on first use.
 */
public final class NotificationChannelHelper {
}
