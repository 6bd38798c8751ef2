/*
 * Handles both outcomes of the editor's requests, doing all UI work inside runOnUiThread. For kind
 * 0, a null round or any error shows a toast and closes the editor. Otherwise the time range is
 * shown and the round loads either at once or after its real members are looked up. For kind 1,
 * success returns RESULT_OK and closes the editor, while failure restores the save button.
 */
package app.core;

import android.app.Activity;

import com.meldero.maiyou.workbench.clockIn.EditGiftsActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Answers the requests of the gifts editor: kind 0 the round's clock-in detail, which is shown once
 * the names of its members are known; kind 1 the save, which closes the screen on success and
 * lets the user retry on failure. Every outcome is handled on the UI thread.
 */
public final class GiftsRoundCallback implements ApiCallback3 {
    public final EditGiftsActivity activity;
    public final int kind;

    public GiftsRoundCallback(EditGiftsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object data) {
        activity.runOnUiThread(() -> {
            if (kind == 0) {
                ClockInRound round = (ClockInRound) data;
                if (round == null) {
                    ToastUtil.toastShortMessage("加载失败");
                    activity.finish();
                    return;
                }
                activity.rangeStart = round.getStartHour();
                activity.rangeEnd = round.getEndHour();
                // Hours are shown whole, e.g. start 9 and end 18 give "9:00-18:00".
                activity.timeRangeText.setText(String.format(Locale.CHINA, "%d:00-%d:00", activity.rangeStart, activity.rangeEnd));
                ArrayList<String> ids = new ArrayList<>();
                if (round.getGifts() != null) {
                    for (String account : round.getGifts().keySet()) {
                        // Accounts starting with "[[mock]]" are left out of the member lookup.
                        if (!account.startsWith("[[mock]]")) {
                            ids.add(account);
                        }
                    }
                }
                // With no real accounts the round is shown without a lookup; otherwise the round
                // is carried to MembersResolvedCallback kind 4, the lookup's callback.
                if (ids.isEmpty()) {
                    activity.reloadGifts(round);
                } else {
                    AppUtils2.fetchGroupMembers(activity.groupId, ids, new MembersResolvedCallback(activity, round, 4));
                }
            } else {
                ToastUtil.toastShortMessage("保存成功");
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        });
    }

    @Override
    public final void onError(int code, String message) {
        activity.runOnUiThread(() -> {
            if (kind == 0) {
                ToastUtil.toastShortMessage("加载失败: " + message);
                activity.finish();
            } else {
                ToastUtil.toastShortMessage("保存失败: " + message);
                // Undoes the disabled "保存中..." state that GiftsClickListener set before saving, so
                // the user can retry.
                activity.saveButton.setEnabled(true);
                activity.saveButton.setText("保存");
            }
        });
    }
}
