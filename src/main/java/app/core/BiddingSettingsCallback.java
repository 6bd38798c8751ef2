/*
 * Routes the results of server calls about bidding hierarchy settings back into that activity,
 * choosing a branch by the mode given at construction. Mode 0 handles an admin-role result by
 * posting work to the UI thread. Mode 1 handles a load by copying the returned bidding, cut-in and
 * buy8 values into both the original and the editable fields. Any other mode handles a save by
 * promoting the edited values to the originals. Each load or save outcome unlocks the controls
 * first, and failures log the code and show a toast.
 */
package app.core;

import android.text.TextUtils;

import com.meldero.maiyou.workbench.setting.BiddingHierarchySettingsActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;

public final class BiddingSettingsCallback implements ApiCallback3 {

    /**
     * Branch selector: 0 is the role lookup, 1 is the load, and any other value is the save.
     */
    public final int mode;
    public final BiddingHierarchySettingsActivity activity;

    public BiddingSettingsCallback(BiddingHierarchySettingsActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object values) {
        int i = mode;
        BiddingHierarchySettingsActivity activity = this.activity;
        switch (i) {
            case 0:
                // Mode 0 changes no activity field here; the role object is handed to a runnable
                // that runs on the UI thread.
                activity.runOnUiThread(new UiTaskRunnable2(this, 21, (AdminRole) values));
                return;
            case 1:
                BiddingHierarchy response = (BiddingHierarchy) values;
                int i2 = BiddingHierarchySettingsActivity.DEFAULT_VALUE;
                activity.setControlsLocked(false);
                if (response != null) {
                    // Null fields become empty strings, so the original and editable copies start
                    // out equal and never null.
                    activity.originalBidding = response.getBidding() != null ? response.getBidding() : "";
                    activity.originalCutIn = response.getCutIn() != null ? response.getCutIn() : "";
                    activity.originalBuy8 = response.getBuy8() != null ? response.getBuy8() : "";
                    activity.bidding = activity.originalBidding;
                    activity.cutIn = activity.originalCutIn;
                    activity.buy8 = activity.originalBuy8;
                    activity.refreshSummaries();
                    // The edited values now match the originals, so the save button starts out
                    // disabled.
                    activity.saveBtn.setEnabled(false);
                } else {
                    // A null response blanks every value and shows a no-data toast, and it leaves
                    // the save button's state unchanged.
                    activity.originalBidding = "";
                    activity.originalCutIn = "";
                    activity.originalBuy8 = "";
                    activity.bidding = "";
                    activity.cutIn = "";
                    activity.buy8 = "";
                    activity.refreshSummaries();
                    ToastUtil.toastShortMessage("暂无打架数据");
                }
                return;
            default:
                Void v = (Void) values;
                int i3 = BiddingHierarchySettingsActivity.DEFAULT_VALUE;
                activity.setControlsLocked(false);
                BiddingHierarchySettingsActivity activity2 = this.activity;
                // After a successful save, the edited values become the new originals and the
                // button is disabled again.
                activity2.originalBidding = activity2.bidding;
                this.activity.originalCutIn = activity2.cutIn;
                this.activity.originalBuy8 = activity2.buy8;
                activity2.saveBtn.setEnabled(false);
                ToastUtil.toastShortMessage("保存成功");
                return;
        }
    }

    @Override
    public final void onError(int code, String str) {
        String message;
        int i = mode;
        BiddingHierarchySettingsActivity activity = this.activity;
        switch (i) {
            case 0:
                // A failed role lookup also goes through the UI thread and does not read the code
                // or message.
                activity.runOnUiThread(new DispatchRunnable3(this, 11));
                return;
            case 1:
                int b = BiddingHierarchySettingsActivity.DEFAULT_VALUE;
                activity.setControlsLocked(false);
                AppLog.e("BiddingHierarchySettings", "加载打架数据失败: code=" + code + ", message=" + str);
                // A non-empty server message wins. Otherwise the code picks the text: -1 is a
                // network failure, 403 is no permission, 404 is missing data, and anything else is
                // a generic load failure. For example, code 404 with an empty message shows the
                // missing-data text.
                if (TextUtils.isEmpty(str)) {
                    if (code != -1) {
                        if (code != 403) {
                            message = code != 404 ? "加载失败" : "数据不存在";
                        } else {
                            message = "无权限查看";
                        }
                    } else {
                        message = "网络连接失败，请检查网络";
                    }
                } else {
                    message = str;
                }
                ToastUtil.toastShortMessage(message);
                return;
            default:
                int b2 = BiddingHierarchySettingsActivity.DEFAULT_VALUE;
                activity.setControlsLocked(false);
                // A failed save re-enables the button so the same edits can be submitted again.
                activity.saveBtn.setEnabled(true);
                AppLog.e("BiddingHierarchySettings", "保存打架数据失败: code=" + code + ", message=" + str);
                // The same rule applies with save texts: -1 is the network text, 400 is a
                // parameter error, 403 is no permission to modify, and any other code is a generic
                // save failure.
                if (TextUtils.isEmpty(str)) {
                    if (code != -1) {
                        if (code != 400) {
                            message = code != 403 ? "保存失败" : "无权限修改";
                        } else {
                            message = "参数错误";
                        }
                    } else {
                        message = "网络连接失败，请检查网络";
                    }
                } else {
                    message = str;
                }
                ToastUtil.toastShortMessage(message);
                return;
        }
    }
}
