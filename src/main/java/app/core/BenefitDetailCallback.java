/*
 * Routes the results of benefit-detail requests back to GroupMemberBenefitDetailActivity, with the
 * kind given at construction choosing what happens. A success hands the BenefitQuota to the
 * activity's onBenefitLoaded, and any non-zero kind shows a fixed toast first. Errors differ by
 * kind: kind 0 shows a message and closes the activity on 403, kind 1 posts an ActivityRunnable to
 * the UI thread, and other kinds show the error text and call refreshUi.
 */
package app.core;

import android.text.TextUtils;
import android.widget.Toast;

import com.meldero.maiyou.workbench.benefit.GroupMemberBenefitDetailActivity;

import java.util.Map;

public final class BenefitDetailCallback implements ApiCallback3, ResultCallback7 {
    public final int kind;
    public final GroupMemberBenefitDetailActivity activity;

    public BenefitDetailCallback(GroupMemberBenefitDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final void handleResult(BenefitQuota benefitQuota) {
        switch (this.kind) {
            case 0:
                GroupMemberBenefitDetailActivity.onBenefitLoaded(this.activity, benefitQuota);
                return;
            default:
                Toast.makeText(this.activity, "群友福利已保存", 0).show();
                GroupMemberBenefitDetailActivity.onBenefitLoaded(this.activity, benefitQuota);
                return;
        }
    }

    @Override
    public final void onResult(Map map) {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise, so the map reaches the activity on its UI thread either way.
        this.activity.runOnUiThread(new UiTaskRunnable(this, 15, map));
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                handleResult((BenefitQuota) obj);
                return;
            default:
                handleResult((BenefitQuota) obj);
                return;
        }
    }

    @Override
    public final void onError(int i, String str) {
        switch (this.kind) {
            case 0:
                if (TextUtils.isEmpty(str)) {
                    // With no server text, a 403 gets a fixed message and every other code an
                    // empty string, so a toast is shown in both cases.
                    str = i == 403 ? "本配置只允许管理员设置" : "";
                }
                Toast.makeText(this.activity, str, 0).show();
                // Only a 403 closes the activity; other codes leave it open after the toast.
                if (i == 403) {
                    this.activity.finish();
                    return;
                }
                return;
            case 1:
                this.activity.runOnUiThread(new ActivityRunnable(this.activity, 26));
                return;
            default:
                Toast.makeText(this.activity, TextUtils.isEmpty(str) ? "" : str, 0).show();
                int loadState = GroupMemberBenefitDetailActivity.DEFAULT_CODE;
                this.activity.refreshUi();
                return;
        }
    }
}
