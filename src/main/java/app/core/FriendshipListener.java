/*
 * Keeps the contacts tab's count of friend applications current. Each of the three application
 * events (added, deleted, read) calls reload, which asks the friendship manager for the whole list
 * and passes this object as its own callback. A success posts the result to the UI thread as
 * UiTaskRunnable task 0; a failure is only logged.
 */
package app.core;

import com.meldero.maiyou.main.MainActivity;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMFriendshipListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

/**
 * Reloads the friend application list whenever it changes, and puts its unread count on the
 * contacts tab (through UiTaskRunnable task 0, on the main thread).
 */
public final class FriendshipListener extends V2TIMFriendshipListener implements V2TIMValueCallback {
    public final MainActivity activity;

    public FriendshipListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Fetches the full list again rather than patching it from the event's arguments, so every
     * event yields the same fresh result.
     */
    public final void reload() {
        V2TIMManager.getFriendshipManager().getFriendApplicationList(this);
    }

    @Override
    public final void onFriendApplicationListAdded(List<V2TIMFriendApplication> applicationList) {
        reload();
    }

    @Override
    public final void onFriendApplicationListDeleted(List<String> userIDList) {
        reload();
    }

    @Override
    public final void onFriendApplicationListRead() {
        reload();
    }

    @Override
    public final void onSuccess(Object result) {
        activity.runOnUiThread(new UiTaskRunnable(this, 0, (V2TIMFriendApplicationResult) result));
    }

    @Override
    public final void onError(int code, String desc) {
        Logger2.e("MainActivity", "getFriendApplicationList error, code = " + code + ", desc = " + desc);
    }
}
