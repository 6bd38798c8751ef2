/*
 * Declares seventeen void methods with one shared shape, an Activity plus a long value; only the
 * signatures are fixed here, so what each call does and what the long means is up to the
 * implementing class.
 */
package app.core;

import android.app.Activity;

/**
 * No method returns a result, so an implementation can report problems only through unchecked
 * exceptions or its own side effects.
 */
public interface ActivityNavigator {
    void openSettings(Activity activity, long value);
    void openProfile(Activity activity, long value);
    void openMessages(Activity activity, long value);
    void openContacts(Activity activity, long value);
    void openGroups(Activity activity, long value);
    void openSearch(Activity activity, long value);
    void openWallet(Activity activity, long value);
    void openHistory(Activity activity, long value);
    void openNotifications(Activity activity, long value);
    void openOrders(Activity activity, long value);
    void openFavorites(Activity activity, long value);
    void openDrafts(Activity activity, long value);
    void openCoupons(Activity activity, long value);
    void openHelp(Activity activity, long value);
    void openAbout(Activity activity, long value);
    void openFeedback(Activity activity, long value);
    void openLogin(Activity activity, long value);
}
