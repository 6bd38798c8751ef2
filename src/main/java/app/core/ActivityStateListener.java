/*
 * An interface of seventeen abstract methods, all of which an implementer must write, since none
 * has a default body. Every one takes the activity and a long timestamp; ActivityRecord implements
 * it and stays abstract.
 */
package app.core;

import android.app.Activity;

/**
 * Listens to the lifecycle of one activity, each event with the time it happened at.
 */
public interface ActivityStateListener {
    /**
     * timestamp is whatever time value the caller supplies, and every method below takes the same
     * pair.
     */
    void openSettings(Activity activity, long timestamp);

    void openProfile(Activity activity, long timestamp);

    void openAbout(Activity activity, long timestamp);

    void openContacts(Activity activity, long timestamp);

    void openGroups(Activity activity, long timestamp);

    void openSearch(Activity activity, long timestamp);

    void openWallet(Activity activity, long timestamp);

    void openLogin(Activity activity, long timestamp);

    void openHistory(Activity activity, long timestamp);

    void openNotifications(Activity activity, long timestamp);

    void openOrders(Activity activity, long timestamp);

    void openFavorites(Activity activity, long timestamp);

    void openDrafts(Activity activity, long timestamp);

    void openCoupons(Activity activity, long timestamp);

    void openFeedback(Activity activity, long timestamp);

    void openHelp(Activity activity, long timestamp);

    void openMessages(Activity activity, long timestamp);
}
