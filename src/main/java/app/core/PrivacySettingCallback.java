/*
 * Applies a loaded group privacy setting to one of three screens. When built from the group info
 * or group QR code activity, it shows or hides that activity's watermark view on the UI thread.
 * When built from an ActivityHolder with a dialog and group ID, it asks the group manager for the
 * viewer's member info and hands the reply to a FilterState for the batch-send form. Which path
 * runs depends only on whether helper is set.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.meldero.maiyou.chat.CustomGroupInfoActivity;
import com.meldero.maiyou.qrcode.GroupQRCodeActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.bean.PrivacySetting;
import com.tencent.qcloud.tuikit.tuichat.component.WatermarkView;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;

/**
 * Shows the watermark (the viewer's name) over a group screen when the group's privacy setting
 * asks for it, and hides it otherwise.
 */
public final class PrivacySettingCallback implements ScreenshotProtectionManager.PrivacySettingCallback {
    public final Activity activity;

    public PrivacySettingCallback(CustomGroupInfoActivity activity) {
        this.activity = activity;
    }

    public PrivacySettingCallback(GroupQRCodeActivity activity) {
        this.activity = activity;
    }

    /** The batch-send form of the top-task cards page: its dialog and the group. */
    public ActivityHolder helper;
    /**
     * Only the ActivityHolder constructor sets these fields; the other two leave them null.
     */
    public Dialog dialog;
    public String groupId;

    public PrivacySettingCallback(ActivityHolder helper, Dialog dialog, String groupId) {
        this.activity = helper.activity;
        this.helper = helper;
        this.dialog = dialog;
        this.groupId = groupId;
    }

    public final WatermarkView watermarkView() {
        if (activity instanceof CustomGroupInfoActivity) {
            return ((CustomGroupInfoActivity) activity).watermarkView;
        }
        // Any activity other than the group info screen is cast to the QR code screen. This method
        // runs only when helper is null, and then the activity came from one of those two
        // constructors.
        return ((GroupQRCodeActivity) activity).watermarkView;
    }

    @Override
    public final void onPrivacySettingLoaded(final PrivacySetting setting) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (helper != null) {
            // The form's watermark carries the viewer's card in the group, looked up while the
            // form is still showing.
            if (setting != null && setting.isWatermarkEnabled() && dialog.getWindow() != null) {
                // Posting to the decor view defers the lookup until the window's queue runs it.
                // The isShowing check there skips the lookup if the form was closed in the
                // meantime.
                dialog.getWindow().getDecorView().post(() -> {
                    String loginUser = TUILogin.getLoginUser();
                    if (dialog.isShowing() && loginUser != null && !loginUser.isEmpty()) {
                        // Only the viewer's own ID is queried, and FilterState of kind 10 receives
                        // the reply.
                        V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, StringUtils2.singletonList(loginUser), new FilterState(helper, loginUser, dialog, 10));
                    }
                });
            }
            // The form path never hides a watermark when the setting disables one.
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WatermarkView view = watermarkView();
                if (view == null) {
                    return;
                }
                if (setting != null && setting.isWatermarkEnabled()) {
                    String name = TUILogin.getNickName();
                    view.setWatermarkInfo(TextUtils.isEmpty(name) ? TUILogin.getLoginUser() : name, "", "");
                    view.setVisibility(View.VISIBLE);
                    view.bringToFront();
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public final void onError(int code, String message) {
        Logger2.e("PrivacySetting", "load privacy setting failed: " + code + ", " + message);
    }
}
