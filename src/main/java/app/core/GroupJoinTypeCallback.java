package app.core;

import com.meldero.maiyou.qrcode.GroupQRCodeActivity;
import com.tencent.imsdk.v2.V2TIMCallback;

/**
 * Handles the result of a group join type update.
 */
public final class GroupJoinTypeCallback implements V2TIMCallback {
    public final GroupQRCodeActivity activity;
    public final int joinType;

    public GroupJoinTypeCallback(GroupQRCodeActivity activity, int newJoinType) {
        this.activity = activity;
        this.joinType = newJoinType;
    }

    /**
     * Called by the IM SDK when updating join type fails.
     */
    @Override
    public final void onError(int errorCode, String message) {
        Logger2.e("GroupQRCodeActivity", "Failed to update join type: " + errorCode + ", " + message);
        GroupQRCodeActivity activity = this.activity;
        // runOnUiThread keeps the UI work on the main thread, whatever thread the SDK calls back
        // on.
        activity.runOnUiThread(new UiTaskRunnable(this, 5, message));
    }

    /**
     * Called by the IM SDK when updating join type succeeds.
     */
    @Override
    public final void onSuccess() {
        GroupQRCodeActivity activity = this.activity;
        // The new join type is stored before the runnable is posted, so the runnable sees it.
        activity.joinType = this.joinType;
        activity.getClass();
        activity.runOnUiThread(new ActivityRunnable(this, 22));
    }
}
