package app.core;

import android.app.Activity;

import com.meldero.maiyou.workbench.clockIn.ClockInDetailActivity;
import com.meldero.maiyou.workbench.clockIn.ClockInRecordsActivity;
import com.meldero.maiyou.workbench.clockIn.EditAbsencesActivity;

import java.util.Map;

/**
 * Receives the member infos fetched for a clock-in screen, stores them in the screen's member map
 * and then goes on, on the screen's UI thread, with what waited for them: kind 0 applies a
 * clock-in detail, 1 renders the clock-in records, 2 refreshes a round's absences, 3 adds picked
 * absences (UiTaskRunnable 19, 23, 27, 28). On an error the screen goes on without the names.
 */
public final class DetailResultCallback implements ResultCallback7 {
    private static final int[] TASKS = {19, 23, 27, 28};
    public final Activity activity;
    public final Object data;
    public final int kind;

    public DetailResultCallback(Activity activity, Object data, int kind) {
        this.activity = activity;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final void onResult(Map map) {
        if (map != null) {
            // The fetch fills displayName and faceUrl; the screens read name and avatar.
            for (Object value : map.values()) {
                MemberInfo3 info = (MemberInfo3) value;
                if (info.name == null) {
                    info.name = info.displayName;
                }
                if (info.avatar == null) {
                    info.avatar = info.faceUrl;
                }
            }
            if (activity instanceof ClockInDetailActivity) {
                ((ClockInDetailActivity) activity).userInfoMap.putAll(map);
            } else if (activity instanceof ClockInRecordsActivity) {
                ((ClockInRecordsActivity) activity).userInfoMap.putAll(map);
            } else {
                ((EditAbsencesActivity) activity).absenceMap.putAll(map);
            }
        }
        activity.runOnUiThread(new UiTaskRunnable(this, TASKS[kind], data));
    }

    @Override
    public final void onError(int code, String message) {
        activity.runOnUiThread(new UiTaskRunnable(this, TASKS[kind], data));
    }
}
