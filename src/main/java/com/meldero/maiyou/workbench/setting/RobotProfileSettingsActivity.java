/*
 * Shows and edits a group host profile made of an avatar and a name card for one group. onCreate
 * takes the group id from the intent or from saved preferences and closes the page when neither
 * has one. It then wires the views, starts the group info load, requests admin permission and
 * queues the robot profile fetch, with replies handed to UpdateCallback instances. The editable
 * flag, originalNameCard and avatarUri together decide, through updateEditableState and
 * refreshSaveButton, which controls are enabled and whether saving is offered. showLoading and
 * dismissLoading share one progress dialog, which is built on first use and closed again in
 * onDestroy.
 */
package com.meldero.maiyou.workbench.setting;

import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.Locale;
import java.util.regex.Pattern;

import app.core.ActivityContext;
import app.core.AppContainer;
import app.core.ColorResources;
import app.core.DrawableResources;
import app.core.FilterState;
import app.core.HttpClient;
import app.core.HttpRequest;
import app.core.HttpUtils;
import app.core.LayoutIds;
import app.core.Logger2;
import app.core.AvatarPickContract;
import app.core.RobotAvatarResultCallback;
import app.core.RobotProfileClickListener;
import app.core.ServiceBundle;
import app.core.TextChangeWatcher;
import app.core.UpdateCallback;
import app.core.Utils;
import app.core.ValueCallback;
import app.core.ViewIds;
import app.core.WorkbenchApi;
import app.core.WorkbenchCallback;

/**
 * 主持人资料设置页：头像 + 群名片（昵称）
 */
public class RobotProfileSettingsActivity extends ActivityContext {

    /**
     * Matches the whole string only when it is one to ten ASCII letters or digits. normalizeName
     * lowercases before testing, so "Bot01" is checked as "bot01".
     */
    public static final Pattern NAME_PATTERN = Pattern.compile("^[a-zA-Z0-9]{1,10}$");

    public String groupId;
    public String userId;
    /**
     * Empty means no group avatar extension is known, so loadAvatar falls back to the user avatar
     * path.
     */
    public String avatarExtension = "";
    /**
     * Baseline that refreshSaveButton compares the trimmed input against.
     */
    public String originalNameCard = "";
    /**
     * A picked image that is not null is enough on its own for refreshSaveButton to enable saving.
     */
    public Uri avatarUri;
    /**
     * When false, the avatar, reset and name inputs are disabled and the save button stays
     * disabled.
     */
    public boolean editable;

    public ImageView backButton;
    public FrameLayout avatarContainer;
    public ImageView avatarImage;
    public TextView resetAvatarButton;
    public TextView permissionHint;
    public EditText nameCardInput;
    public Button saveButton;
    public FilterState presenter;

    /**
     * Built on the first showLoading call and reused after that.
     */
    public ProgressDialog loadingDialog;

    public androidx.activity.result.ActivityResultLauncher<String> avatarPicker;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_robot_profile_settings);

        getWindow().setStatusBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().setNavigationBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        );

        // Registration happens here in onCreate because result launchers must be registered before
        // the activity is started.
        avatarPicker = registerForActivityResult(new AvatarPickContract(0), new RobotAvatarResultCallback(this, 1));

        groupId = getIntent().getStringExtra("groupId");
        // TextUtils.isEmpty treats both a missing extra and an empty string as absent, so either
        // case falls back to the last selected group stored in preferences.
        if (TextUtils.isEmpty(groupId)) {
            groupId = getSharedPreferences("workbench_prefs", MODE_PRIVATE)
                    .getString("selected_group_id", null);
        }
        // With no group from either source the page cannot load anything, so it shows a toast and
        // finishes. The return keeps the view setup below from running.
        if (TextUtils.isEmpty(groupId)) {
            ToastUtil.toastShortMessage("未选择直播间");
            finish();
            return;
        }

        backButton = findViewById(ViewIds.back_btn);
        avatarContainer = findViewById(ViewIds.avatar_container);
        avatarImage = findViewById(ViewIds.avatar_image);
        resetAvatarButton = findViewById(ViewIds.reset_avatar_btn);
        permissionHint = findViewById(ViewIds.permission_hint);
        nameCardInput = findViewById(ViewIds.name_card_input);
        saveButton = findViewById(ViewIds.save_btn);

        backButton.setOnClickListener(new RobotProfileClickListener(this, 0));
        avatarContainer.setOnClickListener(new RobotProfileClickListener(this, 1));
        resetAvatarButton.setOnClickListener(new RobotProfileClickListener(this, 2));
        saveButton.setOnClickListener(new RobotProfileClickListener(this, 3));

        nameCardInput.addTextChangedListener(new TextChangeWatcher(this, 7));

        // The presenter is created only after the group id is known, and it is released in
        // onDestroy.
        presenter = new FilterState(this, groupId);
        presenter.loadGroupInfo();

        AppContainer.from(this).workbenchApi
                .getGroupAdminPermission(groupId,
                        new UpdateCallback(this, 0));

        loadRobotProfile();
    }

    /**
     * Shows the spinner, then queues a request for the current group's profile, with the id
     * URL-encoded by encodeQuery. The reply is handed through a WorkbenchCallback to an
     * UpdateCallback with code 1.
     */
    public final void loadRobotProfile() {
        showLoading("加载中...");
        WorkbenchApi api = AppContainer.from(this).workbenchApi;
        String id = this.groupId;
        UpdateCallback callback = new UpdateCallback(this, 1);
        ServiceBundle services = api.env;
        HttpRequest request = HttpUtils.buildRequest((String) services.baseUrl
                + "/api/v1/workbench/group/robot-profile?groupId=" + api.encodeQuery(id));
        HttpClient client = (HttpClient) services.client;
        HttpUtils.newCall(client, client, request, false).enqueue(new WorkbenchCallback(api, callback, 26));
    }

    /**
     * Always makes the save button visible. When editing is not allowed, the controls are disabled
     * and dimmed to 0.55 alpha and the permission hint is shown; otherwise the hint is hidden.
     * refreshSaveButton then sets the button's own enabled state and alpha.
     */
    public static void updateEditableState(RobotProfileSettingsActivity activity) {
        activity.saveButton.setVisibility(View.VISIBLE);
        activity.avatarContainer.setEnabled(activity.editable);
        activity.avatarContainer.setAlpha(activity.editable ? 1f : 0.55f);
        activity.resetAvatarButton.setEnabled(activity.editable);
        activity.resetAvatarButton.setAlpha(activity.editable ? 1f : 0.55f);
        activity.nameCardInput.setEnabled(activity.editable);
        activity.permissionHint.setVisibility(activity.editable ? View.GONE : View.VISIBLE);
        activity.refreshSaveButton();
    }

    /**
     * Returns the fallback for null input and an empty string for blank input. Otherwise it
     * returns the trimmed lowercase text, but only if it fits NAME_PATTERN. Examples: " Bot01 "
     * gives "bot01"; "my bot" contains a space and "abcdefghijk" has eleven characters, so both
     * give the fallback.
     */
    public static String normalizeName(RobotProfileSettingsActivity activity, String raw, String fallback) {
        if (raw == null) {
            return fallback;
        }
        String s = raw.trim().toLowerCase(Locale.ROOT);
        if (s.isEmpty()) {
            return "";
        }
        if (NAME_PATTERN.matcher(s).matches()) {
            return s;
        }
        return fallback;
    }

    /**
     * When an extension is known, builds a group member avatar URL from groupId, the user id and
     * avatarExtension; otherwise it uses the user's PNG avatar. Both branches use "host_bot" when
     * userId is empty.
     */
    public static void loadAvatar(RobotProfileSettingsActivity activity) {
        String url;
        if (!TextUtils.isEmpty(activity.avatarExtension)) {
            String uid = !TextUtils.isEmpty(activity.userId) ? activity.userId : "host_bot";
            url = "https://cdn.example/group_member_avatar/"
                    + activity.groupId + "/" + uid + "/avatar." + activity.avatarExtension;
        } else {
            String uid = !TextUtils.isEmpty(activity.userId) ? activity.userId : "host_bot";
            url = Utils.concatThree(
                    "https://cdn.example/user_avatar/", uid, "/avatar.png");
        }
        // Adds a timestamp v parameter, joined with & or ? depending on whether a query already
        // exists. Together with the disabled disk and memory caches, this makes each call fetch
        // the image again rather than show an earlier copy.
        if (!TextUtils.isEmpty(url)) {
            long v = System.currentTimeMillis();
            StringBuilder builder = HttpUtils.builderOf(url);
            url = builder.append(url.contains("?") ? "&v=" : "?v=").append(v).toString();
        }
        Glide.with(activity)
                .load(url)
                .placeholder(DrawableResources.core_default_user_icon_light)
                .error(DrawableResources.core_default_user_icon_light)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .circleCrop()
                .into(activity.avatarImage);
    }

    /**
     * When not editable, the button is always disabled at 0.6 alpha. Otherwise it is enabled only
     * when the trimmed input differs from originalNameCard or an avatar has been picked. For
     * example, typing " abc " over an original "abc" counts as unchanged.
     */
    public final void refreshSaveButton() {
        if (!editable) {
            saveButton.setEnabled(false);
            saveButton.setAlpha(0.6f);
            return;
        }
        String val = nameCardInput.getText() == null ? "" : nameCardInput.getText().toString().trim();
        boolean changed = !TextUtils.equals(val, originalNameCard) || avatarUri != null;
        saveButton.setEnabled(changed);
        saveButton.setAlpha(changed ? 1.0f : 0.85f);
    }

    /**
     * Updates the message on every call, but shows and tints the spinner only when the dialog is
     * not yet visible, so repeated calls do not stack dialogs.
     */
    public final void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            if (loadingDialog.getWindow() != null) {
                loadingDialog.getWindow().setBackgroundDrawableResource(DrawableResources.dialog_rounded_bg);
            }
        }
        loadingDialog.setMessage(message);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
            // Tinting depends on the platform progress view id. Any failure here is only logged,
            // and the dialog stays shown untinted.
            try {
                ProgressBar bar = (ProgressBar) loadingDialog.findViewById(android.R.id.progress);
                if (bar != null) {
                    bar.getIndeterminateDrawable().setColorFilter(
                            getResources().getColor(ColorResources.btn_blue_standard_color),
                            PorterDuff.Mode.SRC_IN);
                }
            } catch (Exception e) {
                Logger2.w("RobotProfileSettings", "set loading color failed: " + e.getMessage());
            }
        }
    }

    public final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onDestroy() {
        // Releases the presenter when one exists; it stays null if onCreate finished early without
        // a group id. Then it dismisses the loading dialog so it does not outlive the activity
        // window.
        super.onDestroy();
        if (presenter != null) {
            presenter.removeWatermark();
        }
        dismissLoading();
    }
}
