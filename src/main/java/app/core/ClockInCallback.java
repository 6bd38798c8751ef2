/*
 * Passes the outcome of an asynchronous call back onto the UI thread of a ClockInRecordsActivity.
 * Each outcome is wrapped in a runnable tagged with a numeric code, and the code depends on both
 * mode and outcome.
 */
package app.core;

import com.meldero.maiyou.workbench.clockIn.ClockInRecordsActivity;

public final class ClockInCallback implements ApiCallback3 {

    public final ClockInRecordsActivity activity;
    public final int mode;

    public ClockInCallback(ClockInRecordsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // Mode 0 expects an AdminRole payload and posts it with code 20. Every other mode expects
        // a ClockInHolder and posts code 22. A payload of the other type makes the cast throw
        // ClassCastException.
        switch (mode) {
            case 0: {
                AdminRole adminRole = (AdminRole) data;
                activity.runOnUiThread(new UiTaskRunnable(this, 20, adminRole));
                break;
            }
            default: {
                ClockInHolder clockInHolder = (ClockInHolder) data;
                activity.runOnUiThread(new UiTaskRunnable(this, 22, clockInHolder));
                break;
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        // On failure, mode 0 posts a DispatchRunnable3 tagged 0 and drops the message, while other
        // modes post code 21 carrying the message.
        switch (mode) {
            case 0: {
                activity.runOnUiThread(new DispatchRunnable3(this,
                        0));
                break;
            }
            default: {
                activity.runOnUiThread(new UiTaskRunnable(this,
                        21, message));
                break;
            }
        }
    }
}
