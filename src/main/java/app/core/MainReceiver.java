package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meldero.maiyou.main.MainActivity;

/**
 * Broadcasts the main screen listens to: 0 the conversations' total unread count, 1 the recent
 * calls module being switched, 2 the login token expiring, 3 a request to show the work bench.
 */
public final class MainReceiver extends BroadcastReceiver {
    public final MainActivity activity;
    public final int kind;

    public MainReceiver(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0:
                activity.conversationTab.unreadCount = intent.getLongExtra("totalUnreadCount", 0L);
                activity.refreshTab(activity.conversationTab);
                return;
            case 1:
                // The main screen has no calls tab; the tabs are rebuilt on the next start.
                return;
            case 2:
                activity.runOnUiThread(new MainActivityTask(activity, 0));
                return;
            default:
                activity.setIntent(intent);
                activity.selectInitialTab();
        }
    }
}
