package app.core;

import androidx.viewpager2.widget.ViewPager2;

import com.meldero.maiyou.main.MainActivity;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

/**
 * Kind 0 receives the friend application list and shows its unread count on the contacts tab.
 * Kind 1 follows the main pager: the selected page's tab becomes current.
 */
public final class MainActivityCallback extends ViewPager2.OnPageChangeCallback implements V2TIMValueCallback {
    public final MainActivity activity;
    public final int kind;

    public MainActivityCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        activity.runOnUiThread(new UiTaskRunnable(activity.friendshipListener, 0, (V2TIMFriendApplicationResult) result));
    }

    @Override
    public final void onError(int code, String desc) {
        Logger2.e("MainActivity", "getFriendApplicationList error, code = " + code + ", desc = " + desc);
    }

    @Override
    public final void onPageSelected(int position) {
        if (kind == 1 && activity.tabs != null && position >= 0 && position < activity.tabs.size()
                && activity.tabs.get(position) != activity.currentTab) {
            activity.switchTab(activity.tabs.get(position));
        }
    }
}
