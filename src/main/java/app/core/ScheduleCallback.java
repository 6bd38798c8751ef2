/*
 * Implements ApiCallback3 for FixedScheduleSettingsActivity and moves every reaction onto the
 * activity's UI thread with runOnUiThread. Kind selects the request. Kind 0 carries no result
 * value, kind 1 delivers ScheduleData, and any other kind delivers an AdminRole. Each result is
 * handed, together with this callback, to a runnable whose numeric tag picks its UI step. Kind 1
 * errors pass only the message text.
 */
package app.core;

import android.app.Activity;

import com.meldero.maiyou.workbench.FixedScheduleSettingsActivity;

public final class ScheduleCallback implements ApiCallback3 {
    public final int kind;
    public final FixedScheduleSettingsActivity activity;

    public ScheduleCallback(FixedScheduleSettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onError(int code, String message) {
        int kind = this.kind;
        Activity activity = this.activity;
        switch(kind) {
        case 0:
            activity.runOnUiThread(new UiTaskRunnable(this, 8, message));
            return;
        case 1:
            activity.runOnUiThread(new MessageRunnable(message, 0));
            return;
        default:
            activity.runOnUiThread(new ActivityRunnable(this, 24));
        }
    }

    @Override
    public final void onSuccess(Object result) {
        int kind = this.kind;
        Activity activity = this.activity;
        switch(kind) {
        case 0:
            Void unused = (Void)result;
            activity.runOnUiThread(new ActivityRunnable(this, 23));
            return;
        case 1:
            ScheduleData settings = (ScheduleData)result;
            activity.runOnUiThread(new UiTaskRunnable(this, 9, settings));
            return;
        default:
            AdminRole role = (AdminRole)result;
            activity.runOnUiThread(new UiTaskRunnable(this, 10, role));
        }
    }
}
