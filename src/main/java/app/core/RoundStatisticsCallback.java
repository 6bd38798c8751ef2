/*
 * Request callback for a round statistics settings screen, where type picks the expected payload:
 * 0 an AdminRole, 1 a RoomLimitConfig, and any other type none. Each success and each error is
 * handed to the activity's UI thread as a runnable built with this callback, a code, and the
 * payload or message.
 */
package app.core;

import com.meldero.maiyou.workbench.setting.RoundStatisticsSettingsActivity;

public final class RoundStatisticsCallback implements ApiCallback3 {

    public final int type;
    public final RoundStatisticsSettingsActivity activity;

    public RoundStatisticsCallback(RoundStatisticsSettingsActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        int i = this.type;
        RoundStatisticsSettingsActivity activity = this.activity;
        switch (i) {
            case 0:
                AdminRole role = (AdminRole) data;
                activity.runOnUiThread(new UiTaskRunnable2(this, 29, role));
                return;
            case 1:
                RoomLimitConfig config = (RoomLimitConfig) data;
                activity.runOnUiThread(new DispatchRunnable2(this, 0, config));
                return;
            default:
                Void result = (Void) data;
                activity.runOnUiThread(new DispatchRunnable3(this, 17));
                return;
        }
    }

    /**
     * errorCode is ignored in every case. Type 0 drops the message too, while the other types pass
     * errMsg on.
     */
    @Override
    public void onError(int errorCode, String errMsg) {
        switch (type) {
            case 0:
                activity.runOnUiThread(new DispatchRunnable3(this, 16));
                return;
            case 1:
                activity.runOnUiThread(new MessageRunnable(errMsg, 2));
                return;
            default:
                activity.runOnUiThread(new DispatchRunnable2(this, 1, errMsg));
                return;
        }
    }
}
