/*
 * Lets a user view and change a group's privacy options (six permission choices and a watermark
 * switch) and stores them on the server as group custom info. On create it secures the window,
 * registers the screen with ScreenshotProtectionManager, overlays a hidden WatermarkView, wires
 * the rows, and then loads the setting: the manager's cached copy first, then a refreshed copy.
 * Picking an option or toggling the switch edits currentSetting and saves it; success refreshes
 * the manager and broadcasts a change, and failure reloads from the manager. The isLoading flag
 * keeps switch updates made from code from triggering saves, and the async callbacks check
 * watermarkView because onDestroy clears it.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.BottomSelectSheet;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.PrivacySetting;
import com.tencent.qcloud.tuikit.tuichat.component.WatermarkView;
import com.tencent.qcloud.tuikit.tuichat.util.LineControllerViewHelper;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.ErrorLogger;
import app.core.LocalBroadcastHub;
import app.core.Utils;

public class GroupPrivacySettingsActivity extends BaseLightActivity {
    private static final String TAG = "GroupPrivacySettingsActivity";

    /**
     * Group whose setting is edited, read from the "group_id" extra; onCreate finishes early when
     * it is null or empty, so the init steps only run with a value.
     */
    String groupId;
    private TitleBarLayout titleBarLayout;

    private LineControllerView screenshotPermissionBar;
    private LineControllerView forwardPermissionBar;
    private LineControllerView wechatForwardPermissionBar;
    private LineControllerView saveImagePermissionBar;
    private LineControllerView saveFilePermissionBar;
    private LineControllerView addFriendPermissionBar;
    private LineControllerView watermarkSwitchBar;

    /**
     * Working copy that updateUI renders and updatePrivacySetting mutates; it stays null until the
     * manager returns a cached or refreshed setting.
     */
    PrivacySetting currentSetting;
    /**
     * Labels shown in every bottom sheet; a sheet position indexes both PERMISSION_NAMES and
     * PERMISSION_VALUES, so the two arrays must keep the same length and order.
     */
    private final List<String> permissionOptions =
        new ArrayList<>(Arrays.asList(PrivacySetting.PERMISSION_NAMES));
    /**
     * True while a load is in flight or while updateUI writes to the rows; the watermark switch
     * listener ignores changes while it is set, so setChecked from code does not start a save.
     */
    boolean isLoading = false;
    /**
     * Full-screen overlay added to the content root; onDestroy sets it to null, which is why each
     * callback checks it again before use.
     */
    WatermarkView watermarkView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE is added before super.onCreate and before any content is set, so the window
        // is secure from its first frame: the system blocks screenshots and screen recording of it
        // and hides its preview in recents.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_privacy_settings);

        groupId = getIntent().getStringExtra("group_id");
        // On a missing ID a toast is shown and the activity finishes; the return skips every init
        // step below, none of which can work without a group.
        if (TextUtils.isEmpty(groupId)) {
            ToastUtil.toastShortMessage("群组ID为空");
            finish();
            return;
        }

        // Order matters: initWatermark must run after setContentView so the overlay lands above
        // the layout, and before checkAndShowWatermark, which returns early when watermarkView is
        // null.
        initScreenshotProtection();
        initWatermark();
        initView();
        loadPrivacySetting();
        checkAndShowWatermark();
    }

    /**
     * Asks the manager for a fresh setting and shows or hides the watermark from it; on error it
     * only logs, so the overlay stays GONE as initWatermark left it.
     */
    private void checkAndShowWatermark() {
        if (groupId == null || groupId.isEmpty()) return;

        if (watermarkView == null) return;

        ScreenshotProtectionManager.getInstance().refreshPrivacySetting(groupId,
                new ScreenshotProtectionManager.PrivacySettingCallback() {
                    @Override
                    public void onPrivacySettingLoaded(PrivacySetting setting) {
                        // The result may arrive after the activity has started closing, so the UI
                        // work is dropped then and otherwise posted to the main thread.
                        if (!isFinishing() && watermarkView != null) {
                            runOnUiThread(() -> showWatermarkIfEnabled(setting));
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ErrorLogger.logError("Failed to load privacy setting: ", code, ", ", desc,
                                TAG);
                    }
                });
    }

    /**
     * The overlay starts hidden and becomes visible only through loadUserInfoAndShowWatermark.
     */
    private void initWatermark() {
        watermarkView = new WatermarkView(this);
        watermarkView.setVisibility(View.GONE);

        // android.R.id.content is the FrameLayout holding the inflated layout; adding the overlay
        // last with MATCH_PARENT puts it on top of all rows.
        final FrameLayout rootView = findViewById(android.R.id.content);
        if (rootView != null) {
            final FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.addView(watermarkView, params);
        }
    }

    private void initScreenshotProtection() {
        // Registers this screen with the manager for the group; onDestroy undoes it with
        // disableProtection.
        if (groupId != null && !groupId.isEmpty()) {
            ScreenshotProtectionManager.getInstance().enableProtectionForChildActivity(this, groupId);
        }
    }

    private void initView() {
        titleBarLayout = findViewById(R.id.privacy_settings_title_bar);
        titleBarLayout.setTitle("隐私保护", ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.setOnLeftClickListener(v -> onBackClicked(v));
        // Hide the default right group
        titleBarLayout.getRightGroup().setVisibility(View.GONE);

        screenshotPermissionBar = findViewById(R.id.screenshot_permission_bar);
        screenshotPermissionBar.setCanNav(true);
        screenshotPermissionBar.setBackground(null);
        screenshotPermissionBar.setOnClickListener(v -> onScreenshotPermissionClicked(v));

        forwardPermissionBar = findViewById(R.id.forward_permission_bar);
        forwardPermissionBar.setCanNav(true);
        forwardPermissionBar.setBackground(null);
        forwardPermissionBar.setOnClickListener(v -> onForwardPermissionClicked(v));

        wechatForwardPermissionBar = findViewById(R.id.wechat_forward_permission_bar);
        wechatForwardPermissionBar.setCanNav(true);
        wechatForwardPermissionBar.setBackground(null);
        wechatForwardPermissionBar.setOnClickListener(v -> onWechatForwardPermissionClicked(v));

        saveImagePermissionBar = findViewById(R.id.save_image_permission_bar);
        saveImagePermissionBar.setCanNav(true);
        saveImagePermissionBar.setBackground(null);
        saveImagePermissionBar.setOnClickListener(v -> onSaveImagePermissionClicked(v));

        saveFilePermissionBar = findViewById(R.id.save_file_permission_bar);
        saveFilePermissionBar.setCanNav(true);
        saveFilePermissionBar.setBackground(null);
        saveFilePermissionBar.setOnClickListener(v -> onSaveFilePermissionClicked(v));

        addFriendPermissionBar = findViewById(R.id.add_friend_permission_bar);
        addFriendPermissionBar.setCanNav(true);
        addFriendPermissionBar.setBackground(null);
        addFriendPermissionBar.setOnClickListener(v -> onAddFriendPermissionClicked(v));

        watermarkSwitchBar = findViewById(R.id.watermark_switch_bar);
        watermarkSwitchBar.setBackground(null);
        // Every user toggle saves the whole setting with the new watermark flag; the isLoading
        // check skips changes caused by updateUI's setChecked.
        watermarkSwitchBar.setCheckListener(
                (buttonView, isChecked) -> {
                    if (isLoading) return;
                    // Toggling only saves; the overlay on this screen follows the setting loaded
                    // by checkAndShowWatermark at creation, not the switch.
                    updatePrivacySetting("watermarkEnabled", isChecked);
                });

        // Posted to the row's queue so it runs after the views are attached and laid out; the
        // watermark switch row is not passed to the helper.
        screenshotPermissionBar.post(this::disableTextSelections);
    }

    private void disableTextSelections() {
        LineControllerViewHelper.disableTextSelection(screenshotPermissionBar,
                forwardPermissionBar, wechatForwardPermissionBar, saveImagePermissionBar,
                saveFilePermissionBar, addFriendPermissionBar);
    }

    @Override
    public void onDestroy() {
        if (groupId != null) {
            // Undoes enableProtectionForChildActivity; clearing watermarkView afterwards makes any
            // callbacks still pending skip their UI work.
            ScreenshotProtectionManager.getInstance().disableProtection(this);
        }
        watermarkView = null;
        super.onDestroy();
    }

    /**
     * Two-phase load: the manager's cached setting is shown at once and then replaced by the
     * refreshed one. isLoading stays true across both phases and is cleared only in the callback,
     * on success or error, so the switch ignores changes until the refreshed copy is shown.
     */
    final void loadPrivacySetting() {
        isLoading = true;
        // May return null, and updateUI then returns without touching the rows until the refresh
        // arrives.
        currentSetting = ScreenshotProtectionManager.getInstance().getPrivacySetting(groupId);
        updateUI();

        ScreenshotProtectionManager.getInstance().refreshPrivacySetting(groupId,
                new ScreenshotProtectionManager.PrivacySettingCallback() {
                    @Override
                    public void onPrivacySettingLoaded(PrivacySetting setting) {
                        // Posted to the main thread because it touches views; applyPrivacySetting
                        // redraws first and clears isLoading last, so the redraw's setChecked is
                        // still ignored.
                        runOnUiThread(() -> applyPrivacySetting(setting));
                    }

                    @Override
                    public void onError(int code, String desc) {
                        runOnUiThread(() -> {
                            ErrorLogger.logError("Failed to load privacy setting: ", code, ", ",
                                    desc, TAG);
                            // On error whatever cached copy was shown stays on screen, and the
                            // switch is re-enabled for saves.
                            isLoading = false;
                        });
                    }

                    private void applyPrivacySetting(PrivacySetting setting) {
                        currentSetting = setting;
                        updateUI();
                        isLoading = false;
                    }
                });
    }

    /**
     * Writes every field of currentSetting into its row. The previous isLoading is saved and
     * restored rather than set to false, so a call made inside loadPrivacySetting does not end
     * that load's guard early: entered with true it leaves true, and entered with false it is true
     * only during the writes and false after.
     */
    final void updateUI() {
        if (currentSetting == null) return;

        boolean wasLoading = isLoading;
        isLoading = true;

        screenshotPermissionBar.setContent(
                PrivacySetting.getPermissionName(currentSetting.getScreenshotPermission()));
        forwardPermissionBar.setContent(
                PrivacySetting.getPermissionName(currentSetting.getForwardPermission()));
        wechatForwardPermissionBar.setContent(
                PrivacySetting.getPermissionName(currentSetting.getWechatForwardPermission()));
        saveImagePermissionBar.setContent(
                PrivacySetting.getPermissionName(currentSetting.getSaveImagePermission()));
        saveFilePermissionBar.setContent(
                PrivacySetting.getPermissionName(currentSetting.getSaveFilePermission()));
        addFriendPermissionBar.setContent(
                PrivacySetting.getPermissionName(currentSetting.getAddFriendPermission()));
        // setChecked can fire the check listener; the isLoading set above makes that listener
        // return without saving.
        watermarkSwitchBar.setChecked(currentSetting.isWatermarkEnabled());

        isLoading = wasLoading;
    }

    /**
     * Looks up the current user's member record in this group to label the watermark, then shows
     * the overlay on the main thread.
     */
    final void loadUserInfoAndShowWatermark() {
        if (groupId == null || watermarkView == null) {
            return;
        }

        final String userId = TUILogin.getUserId();
        V2TIMManager.getGroupManager().getGroupMembersInfo(
                groupId, Collections.singletonList(userId),
                new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupMemberFullInfo> result) {
                        if (isFinishing() || watermarkView == null) {
                            return;
                        }

                        // The label is built as follows: the user ID always; the nickname from the
                        // member record, or else the login nickname; the name card from the
                        // record, or else empty. For example, a record with an empty name card and
                        // nickname "X" gives (userId, "X", ""), and an empty result list gives
                        // (userId, login nickname, "").
                        final String displayName = userId;
                        final String nickName = TUILogin.getNickName();
                        final String nameCard =
                                (result != null && !result.isEmpty())
                                        ? (result.get(0).getNameCard() != null
                                                        && !result.get(0).getNameCard().isEmpty()
                                                ? result.get(0).getNameCard()
                                                : "")
                                        : "";
                        final String finalNickName =
                                (result != null && !result.isEmpty())
                                        ? (result.get(0).getNickName() != null
                                                        && !result.get(0).getNickName().isEmpty()
                                                ? result.get(0).getNickName()
                                                : nickName)
                                        : nickName;

                        runOnUiThread(
                                () -> {
                                    if (watermarkView != null) {
                                        watermarkView.setWatermarkInfo(displayName, finalNickName, nameCard);
                                        watermarkView.setVisibility(View.VISIBLE);
                                        // bringToFront keeps the overlay above any view added to
                                        // the content root after it.
                                        watermarkView.bringToFront();
                                        watermarkView.invalidate();
                                    }
                                });
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // On failure the overlay still appears, labelled with the user ID and the
                        // login nickname and no name card.
                        ErrorLogger.logError("Failed to get user info for watermark: ", code, ", ",
                                desc, TAG);
                        if (!isFinishing() && watermarkView != null) {
                            runOnUiThread(
                                    () -> {
                                        if (watermarkView != null) {
                                            watermarkView.setWatermarkInfo(userId, TUILogin.getNickName(), "");
                                            watermarkView.setVisibility(View.VISIBLE);
                                            watermarkView.bringToFront();
                                            watermarkView.invalidate();
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Serializes currentSetting with toJson and stores it as UTF-8 bytes under the
     * "privacy_setting" custom-info key; the V2TIMGroupInfo sent carries only the group ID and
     * this map.
     */
    private void savePrivacySettingToServer() {
        if (currentSetting == null) return;

        String json = currentSetting.toJson();
        TUIChatLog.i(TAG, "Saving privacy setting: " + json);

        V2TIMGroupInfo groupInfo = new V2TIMGroupInfo();
        groupInfo.setGroupID(groupId);

        Map<String, byte[]> customInfo = new HashMap<>();
        customInfo.put("privacy_setting", json.getBytes(StandardCharsets.UTF_8));
        groupInfo.setCustomInfo(customInfo);

        V2TIMManager.getGroupManager().setGroupInfo(
                groupInfo, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        TUIChatLog.i(TAG, "Privacy setting saved successfully");
                        // SDK callbacks may run off the main thread, so the toast, broadcast and
                        // reload are posted to it.
                        runOnUiThread(() -> onSaveSuccess());
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ErrorLogger.logError("Failed to save privacy setting: ", code, ", ", desc, TAG);
                        runOnUiThread(() -> onSaveError(desc));
                    }

                    private void onSaveSuccess() {
                        ToastUtil.toastShortMessage("设置已保存");

                        // Passing a null callback only updates the manager's copy, so other
                        // screens that read the manager see the saved value.
                        ScreenshotProtectionManager.getInstance().refreshPrivacySetting(
                                groupId, null);

                        // The broadcast carries group_id so that listeners can tell which group's
                        // setting changed.
                        Intent intent =
                                new Intent("com.tencent.qcloud.tuikit.tuichat.ACTION_PRIVACY_SETTING_CHANGED");
                        intent.putExtra("group_id", groupId);
                        LocalBroadcastHub.getInstance(GroupPrivacySettingsActivity.this)
                                .sendBroadcast(intent);
                    }

                    private void onSaveError(String desc) {
                        Utils.toastConcat("保存失败: ", desc);
                        // Reloading replaces the labels that the on...Selected handlers set before
                        // the save finished with the manager's copy.
                        loadPrivacySetting();
                    }
                });
    }

    /**
     * The two overloads differ only in value type; when nothing has loaded yet they start from a
     * new PrivacySetting, so the other fields are saved with whatever that new object holds.
     */
    private void updatePrivacySetting(String field, String value) {
        if (currentSetting == null) {
            currentSetting = new PrivacySetting();
        }
        currentSetting.updateField(field, value);
        savePrivacySettingToServer();
    }

    private void updatePrivacySetting(String field, boolean value) {
        if (currentSetting == null) {
            currentSetting = new PrivacySetting();
        }
        currentSetting.updateField(field, value);
        savePrivacySettingToServer();
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onScreenshotPermissionClicked(View v) {
        showScreenshotPermissionSheet();
    }

    private void onForwardPermissionClicked(View v) {
        showForwardPermissionSheet();
    }

    private void onWechatForwardPermissionClicked(View v) {
        showWechatForwardPermissionSheet();
    }

    private void onSaveImagePermissionClicked(View v) {
        showSaveImagePermissionSheet();
    }

    private void onSaveFilePermissionClicked(View v) {
        showSaveFilePermissionSheet();
    }

    private void onAddFriendPermissionClicked(View v) {
        showAddFriendPermissionSheet();
    }

    /**
     * Each sheet is a new BottomSelectSheet over the shared permissionOptions, and the tapped
     * position goes to the matching on...Selected handler.
     */
    private void showScreenshotPermissionSheet() {
        BottomSelectSheet sheet = new BottomSelectSheet(this);
        sheet.setSelectList(permissionOptions);
        sheet.setOnClickListener(position -> onScreenshotPermissionSelected(position));
        sheet.show();
    }

    private void showForwardPermissionSheet() {
        BottomSelectSheet sheet = new BottomSelectSheet(this);
        sheet.setSelectList(permissionOptions);
        sheet.setOnClickListener(position -> onForwardPermissionSelected(position));
        sheet.show();
    }

    private void showWechatForwardPermissionSheet() {
        BottomSelectSheet sheet = new BottomSelectSheet(this);
        sheet.setSelectList(permissionOptions);
        sheet.setOnClickListener(position -> onWechatForwardPermissionSelected(position));
        sheet.show();
    }

    private void showSaveImagePermissionSheet() {
        BottomSelectSheet sheet = new BottomSelectSheet(this);
        sheet.setSelectList(permissionOptions);
        sheet.setOnClickListener(position -> onSaveImagePermissionSelected(position));
        sheet.show();
    }

    private void showSaveFilePermissionSheet() {
        BottomSelectSheet sheet = new BottomSelectSheet(this);
        sheet.setSelectList(permissionOptions);
        sheet.setOnClickListener(position -> onSaveFilePermissionSelected(position));
        sheet.show();
    }

    private void showAddFriendPermissionSheet() {
        BottomSelectSheet sheet = new BottomSelectSheet(this);
        sheet.setSelectList(permissionOptions);
        sheet.setOnClickListener(position -> onAddFriendPermissionSelected(position));
        sheet.show();
    }

    /**
     * Position 0, for example, saves PERMISSION_VALUES[0] and shows PERMISSION_NAMES[0]. The label
     * is set right after the save starts, before the server answers, and onSaveError reloads to
     * correct it.
     */
    private void onScreenshotPermissionSelected(int position) {
        String permission = PrivacySetting.PERMISSION_VALUES[position];
        updatePrivacySetting("screenshotPermission", permission);
        screenshotPermissionBar.setContent(PrivacySetting.PERMISSION_NAMES[position]);
    }

    /**
     * Same flow as the screenshot handler; the field-name string must be one that
     * PrivacySetting.updateField accepts.
     */
    private void onForwardPermissionSelected(int position) {
        String permission = PrivacySetting.PERMISSION_VALUES[position];
        updatePrivacySetting("forwardPermission", permission);
        forwardPermissionBar.setContent(PrivacySetting.PERMISSION_NAMES[position]);
    }

    private void onWechatForwardPermissionSelected(int position) {
        String permission = PrivacySetting.PERMISSION_VALUES[position];
        updatePrivacySetting("wechatForwardPermission", permission);
        wechatForwardPermissionBar.setContent(PrivacySetting.PERMISSION_NAMES[position]);
    }

    private void onSaveImagePermissionSelected(int position) {
        String permission = PrivacySetting.PERMISSION_VALUES[position];
        updatePrivacySetting("saveImagePermission", permission);
        saveImagePermissionBar.setContent(PrivacySetting.PERMISSION_NAMES[position]);
    }

    private void onSaveFilePermissionSelected(int position) {
        String permission = PrivacySetting.PERMISSION_VALUES[position];
        updatePrivacySetting("saveFilePermission", permission);
        saveFilePermissionBar.setContent(PrivacySetting.PERMISSION_NAMES[position]);
    }

    private void onAddFriendPermissionSelected(int position) {
        String permission = PrivacySetting.PERMISSION_VALUES[position];
        updatePrivacySetting("addFriendPermission", permission);
        addFriendPermissionBar.setContent(PrivacySetting.PERMISSION_NAMES[position]);
    }

    /**
     * A null or disabled setting hides the overlay; an enabled one starts the member lookup, which
     * shows the overlay once the name data arrives.
     */
    private void showWatermarkIfEnabled(PrivacySetting setting) {
        if (watermarkView == null) return;

        if (setting != null && setting.isWatermarkEnabled()) {
            loadUserInfoAndShowWatermark();
        } else {
            watermarkView.setVisibility(View.GONE);
        }
    }
}
