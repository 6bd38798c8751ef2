/*
 * Handles clicks for two screens, chosen by which constructor was used: a non-null settings means
 * the main settings screen, otherwise the round statistics settings activity. In both, actionId
 * tells which view was clicked. The settings path opens sub-screens or confirms logout. The
 * statistics path handles back with an unsaved-changes check, saves by posting the activity's
 * values, opens number-input dialogs only when the activity is editable, and opens the gift list
 * for a result.
 */
package app.core;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.meldero.maiyou.profile.AboutIMActivity;
import com.meldero.maiyou.profile.AccountSecurityActivity;
import com.meldero.maiyou.profile.ChatSettingsActivity;
import com.meldero.maiyou.profile.NotificationSettingsActivity;
import com.meldero.maiyou.profile.PrivacySettingsActivity;
import com.meldero.maiyou.profile.SettingsActivity;
import com.meldero.maiyou.workbench.setting.ReportGiftsActivity;
import com.meldero.maiyou.workbench.setting.RoundStatisticsSettingsActivity;
import com.tencent.qcloud.tuicore.TUILogin;

import java.util.ArrayList;

public final class SettingsClickListener implements View.OnClickListener {


    private final int actionId;
    /**
     * Null when the listener serves the settings screen.
     */
    private final RoundStatisticsSettingsActivity activity;
    /** Set instead of activity when the listener serves the settings screen. */
    private final SettingsActivity settings;

    public SettingsClickListener(RoundStatisticsSettingsActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
        this.settings = null;
    }

    /**
     * The settings screen's rows: 0 back, 1 notifications, 2 privacy, 3 about, 4 account
     * security, 5 chat, 6 log out (after confirmation).
     */
    public SettingsClickListener(SettingsActivity settings, int actionId) {
        this.actionId = actionId;
        this.activity = null;
        this.settings = settings;
    }

    /**
     * Only valid when settings is non-null, which onClick checks. Cases 1 to 5 only choose a
     * target and share the single startActivity at the end; back and logout return before it.
     */
    public final void onSettingsClick() {
        Class<?> target;
        switch (actionId) {
            case 0:
                settings.finish();
                return;
            case 1:
                target = NotificationSettingsActivity.class;
                break;
            case 2:
                target = PrivacySettingsActivity.class;
                break;
            case 3:
                target = AboutIMActivity.class;
                break;
            case 4:
                target = AccountSecurityActivity.class;
                break;
            case 5:
                target = ChatSettingsActivity.class;
                break;
            // Any actionId other than 0 to 5, including negatives, asks for logout confirmation;
            // the cancel button has no listener, so it only closes the dialog.
            default:
                new AlertDialog.Builder(settings)
                        .setMessage("确定退出登录吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // As the other logouts: push and the chat kit first, then the app's.
                                if (DemoInitializer.instance != null) {
                                    DemoInitializer.instance.unregisterPush();
                                }
                                // Completion of the logout is handled by LogoutCallback with index
                                // 2, for the settings screen.
                                TUILogin.logout(new LogoutCallback(settings, 2));
                            }
                        })
                        .show();
                return;
        }
        settings.startActivity(new Intent(settings, target));
    }

    @Override
    public void onClick(View v) {
        // Settings is checked first, so the branches below, which use activity, run only for the
        // round statistics screen.
        if (settings != null) {
            onSettingsClick();
            return;
        }
        switch (actionId) {
            case 0: {
                // Back shows a confirmation when there are unsaved edits and leaves directly
                // otherwise.
                if (activity.hasUnsavedChanges()) {
                    activity.showExitDialog();
                } else {
                    activity.finish();
                }
                break;
            }
            case 1: {
                // The save button is disabled before sending, so further taps on it do nothing
                // while it stays disabled.
                activity.saveButton.setEnabled(false);
                RoundSettingsRequest request = new RoundSettingsRequest();
                request.setGroupId(activity.groupId);
                request.setBlackMicRound(activity.blackMicRoundValue);
                request.setBanRound(activity.banRoundValue);
                request.setLeaveTime(activity.leaveTimeValue);
                request.setTimeoutCancelMic(activity.timeoutCancelMicValue);
                request.setTimeoutRecordAbsence(activity.timeoutRecordAbsenceValue);
                request.setMaxReportPerRound(activity.maxReportPerRoundValue);
                request.setMaxReportPerPerson(activity.maxReportPerPersonValue);
                request.setPickupDeadline(activity.pickupDeadlineValue);
                // The request gets its own copy of the gift list, not a reference to the
                // activity's list.
                request.setGifts(new ArrayList<>(activity.gifts));
                WorkbenchApi api = activity.settingsApi;
                RoundStatisticsCallback resultListener = new RoundStatisticsCallback(activity, 2);
                StringBuilder builder = new StringBuilder();
                ServiceBundle apiContext = api.env;
                // The URL is the service's base URL plus the update path; the body is the request
                // serialized by the api's Gson with the JSON media type.
                HttpRequest httpRequest = HttpUtils.buildPostRequest(HttpUtils.buildUrl(builder, (String) apiContext.baseUrl,
                        "/api/v1/workbench/group/round-statistics-settings/update"),
                        RequestBodies.create(api.gson.toJson(request), BaseApi.JSON_MEDIA_TYPE));
                HttpClient client = (HttpClient) apiContext.client;
                // Asynchronous. The result arrives through WorkbenchCallback and
                // RoundSettingsResultListener, both with index 2.
                HttpUtils.newCall(client, client, httpRequest, false).enqueue(new WorkbenchCallback(api, resultListener, 2));
                break;
            }
            // Each dialog opens only when the activity is editable. The RoundSettingsListener
            // index differs from the case number: case 2 uses 2, case 3 uses 0, case 4 uses 3,
            // case 5 uses 1.
            case 2: {
                if (activity.editable)
                    activity.showNumberInputDialog("报备离场限时", "分钟", activity.leaveTimeValue, new RoundSettingsListener(activity, 2));
                break;
            }
            case 3: {
                if (activity.editable)
                    activity.showNumberInputDialog("每档最多报备人数", "人", activity.maxReportPerRoundValue, new RoundSettingsListener(activity, 0));
                break;
            }
            case 4: {
                if (activity.editable)
                    activity.showNumberInputDialog("单人每档最多报备次数", "次", activity.maxReportPerPersonValue, new RoundSettingsListener(activity, 3));
                break;
            }
            case 5: {
                if (activity.editable)
                    activity.showNumberInputDialog("允许接走持续时长（定排后）", "分钟", activity.pickupDeadlineValue, new RoundSettingsListener(activity, 1));
                break;
            }
            default: {
                // Any other actionId opens the gift list with a copy of the gifts and the edit
                // permission; 1002 identifies this request when the result returns to the
                // activity.
                Intent intent = new Intent(activity, ReportGiftsActivity.class);
                intent.putStringArrayListExtra("gifts", new ArrayList<>(activity.gifts));
                intent.putExtra("has_permission", activity.editable);
                activity.startActivityForResult(intent, 1002);
                break;
            }
        }
    }
}
