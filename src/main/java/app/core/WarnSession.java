/*
 * Logs each activity callback it is handed as a named stage with its timestamp, through the event
 * logger the constructor sets to write into the debug log. Each override only maps its call to a
 * stage name and passes the time on to record, which wraps it in a map. No state is kept between
 * calls.
 */
package app.core;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The default record of one activity: each lifecycle stage it goes through is logged with its time
 * (in the monitors' debug log).
 */
public final class WarnSession extends ActivityRecord {
    public WarnSession() {
        // The logger writes the stage then its data map, so a time of 1200 for openProfile logs
        // "onActivityResumed {timestamp=1200}".
        this.eventLogger = (event, data) -> DebugLog.log(event + " " + data);
    }

    /**
     * Nothing is held between calls, so there is nothing to clear.
     */
    @Override
    public final void reset() {
    }

    /**
     * The time is boxed into a one-entry map under "timestamp" so every stage reaches the logger
     * in the same shape.
     */
    private void record(String stage, long time) {
        Map data = new HashMap(1);
        data.put("timestamp", time);
        eventLogger.log(stage, data);
    }

    @Override
    public final void openSettings(Activity activity, long timestamp) {
        record("onActivityCreated", timestamp);
    }

    @Override
    public final void openProfile(Activity activity, long timestamp) {
        record("onActivityResumed", timestamp);
    }

    @Override
    public final void openAbout(Activity activity, long timestamp) {
        record("onActivityPaused", timestamp);
    }

    @Override
    public final void openContacts(Activity activity, long timestamp) {
        record("onActivityStarted", timestamp);
    }

    @Override
    public final void openGroups(Activity activity, long timestamp) {
        record("onActivityStopped", timestamp);
    }

    @Override
    public final void openSearch(Activity activity, long timestamp) {
        record("onActivitySaveInstanceState", timestamp);
    }

    @Override
    public final void openWallet(Activity activity, long timestamp) {
        record("onActivityDestroyed", timestamp);
    }

    @Override
    public final void openLogin(Activity activity, long timestamp) {
        record("onActivityRemoved", timestamp);
    }

    @Override
    public final void openHistory(Activity activity, long timestamp) {
        record("onActivityUnloaded", timestamp);
    }

    @Override
    public final void openNotifications(Activity activity, long timestamp) {
        record("onActivityAttached", timestamp);
    }

    @Override
    public final void openOrders(Activity activity, long timestamp) {
        record("onActivityDetached", timestamp);
    }

    @Override
    public final void openFavorites(Activity activity, long timestamp) {
        record("onActivityPostCreated", timestamp);
    }

    @Override
    public final void openDrafts(Activity activity, long timestamp) {
        record("onActivityPostStarted", timestamp);
    }

    @Override
    public final void openCoupons(Activity activity, long timestamp) {
        record("onActivityPostResumed", timestamp);
    }

    @Override
    public final void openFeedback(Activity activity, long timestamp) {
        // Logs the same stage name as openSearch, so entries from these two calls look alike in
        // the log.
        record("onActivitySaveInstanceState", timestamp);
    }

    @Override
    public final void openHelp(Activity activity, long timestamp) {
        record("onActivityPreDestroyed", timestamp);
    }

    @Override
    public final void openMessages(Activity activity, long timestamp) {
        // The timestamp is passed through as the caller gave it; no clock is read here.
        record("onActivityCreatedWithState", timestamp);
    }
}
