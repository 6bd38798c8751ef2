/*
 * Shows a group's announcement and, for members who may manage the group, lets them edit and save
 * it, while screenshots are blocked and a watermark may be drawn on top. onCreate reads the group
 * profile from the intent, resolves the group id and shows the profile's short notification at
 * once. A background thread then fetches the full notice through a GroupNoticeBridge method looked
 * up by reflection and swaps it in on the UI thread. Saving tries the same bridge first and falls
 * back to the group presenter. The watermark appears only after an asynchronous privacy-setting
 * lookup and a member-info lookup both finish.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.meldero.maiyou.notice.GroupNoticeBridge;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.GroupProfileBean;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.PrivacySetting;
import com.tencent.qcloud.tuikit.tuichat.component.WatermarkView;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupProfilePresenter;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public class GroupNoticeActivity extends BaseLightActivity {
    private static final String TAG = "GroupNoticeActivity";

    /**
     * Intent extra that decides edit rights; when it is absent, safeCanManage(profileBean)
     * supplies the default, so an explicit false in the extra overrides a bean that says the user
     * can manage.
     */
    private static final String EXTRA_GROUP_NOTICE_CAN_MANAGE = "group_notice_can_manage";

    // 完整群公告的最大字符数。
    private static final int FULL_NOTICE_MAX_CHARS = 2048;

    // 多行文本输入
    private static final int NOTICE_INPUT_TYPE = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;

    /**
     * Used only on the IM save path in setGroupNoticeByTIM, which is reached when the bridge
     * cannot be used.
     */
    private final GroupProfilePresenter presenter = new GroupProfilePresenter();

    private GroupProfileBean profileBean;

    private EditText editText;

    private TitleBarLayout titleBarLayout;

    /**
     * True between the tap that enters editing and the tap that confirms; applyNoticeText moves
     * the cursor to the end only while it is true.
     */
    private boolean isEditModel = false;

    /**
     * Text last passed to applyNoticeText, never null; setGroupNotice compares the edited text
     * against it so confirming without changes saves nothing.
     */
    private String loadedFullNotice = "";

    /**
     * Set once in onCreate from resolveGroupId and read later by the background load and push
     * threads.
     */
    private String groupId = "";

    private boolean canManage = false;

    /**
     * Group id handed to screenshot protection, or null when neither the bean nor the extra has
     * one; onDestroy disables protection only when it is non-null, and the watermark checks need
     * it non-empty.
     */
    private String protectedGroupId;

    WatermarkView watermarkView;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Block screenshots before the window content is created
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_notice);

        // Null when the extra is missing; every later use of profileBean checks for null first.
        profileBean = (GroupProfileBean) getIntent().getSerializableExtra("groupInfo");
        initScreenshotProtection();

        // Initialize watermark view
        initWatermark();

        editText = findViewById(R.id.group_notice_text);
        editText.setInputType(NOTICE_INPUT_TYPE);
        editText.setSingleLine(false);
        editText.setHorizontallyScrolling(false);
        titleBarLayout = findViewById(R.id.group_notice_title_bar);

        Intent intent = getIntent();
        groupId = resolveGroupId();
        // Example: extra absent and bean.canManage() returns true gives canManage true; a null
        // bean or a throwing canManage gives false.
        canManage = intent.getBooleanExtra(EXTRA_GROUP_NOTICE_CAN_MANAGE, safeCanManage(profileBean));
        // Finishing here skips the title bar setup, the watermark check and the backend load;
        // protection was not enabled either, because initScreenshotProtection skips empty ids.
        if (TextUtils.isEmpty(groupId)) {
            ToastUtil.toastShortMessage("群ID为空");
            finish();
            return;
        }
        // The bean's notification is only a placeholder; loadFullNoticeFromBackend may replace it
        // with the full text.
        applyNoticeText(profileBean == null ? null : profileBean.getNotification());

        titleBarLayout.getLeftGroup().setOnClickListener(v -> onBackClicked(v));
        titleBarLayout.setTitle(getString(R.string.group_notice), ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.getRightIcon().setVisibility(View.GONE);

        if (canManage) {
            titleBarLayout.setTitle(getString(R.string.group_edit), ITitleBarLayout.Position.RIGHT);
            titleBarLayout.getRightGroup().setVisibility(View.VISIBLE);
        } else {
            titleBarLayout.getRightGroup().setVisibility(View.GONE);
        }
        // Attached for every user, but onEditClicked returns at once when canManage is false, and
        // the button group is hidden in that case anyway.
        titleBarLayout.getRightGroup().setOnClickListener(v -> onEditClicked(v));

        // Check privacy setting and show watermark if enabled
        checkAndShowWatermark();

        // 从后端获取完整公告（getNoticeSync），失败不弹 toast。
        loadFullNoticeFromBackend();
    }

    @Override
    public void onDestroy() {
        // Clean up screenshot protection
        if (protectedGroupId != null) {
            ScreenshotProtectionManager.getInstance().disableProtection(this);
        }
        // Release watermark view reference
        watermarkView = null;
        super.onDestroy();
    }

    /**
     * onCreate reads profileBean before calling this, so resolveGroupId here sees the bean's group
     * id or the "group_id" extra.
     */
    private void initScreenshotProtection() {
        // Get groupId to enable screenshot protection
        String groupId = resolveGroupId();
        protectedGroupId = groupId;

        if (!TextUtils.isEmpty(groupId)) {
            TUIChatLog.i(TAG, "initScreenshotProtection for groupId: " + groupId);
            // Enable screenshot protection
            ScreenshotProtectionManager.getInstance().enableProtectionForChildActivity(this, groupId);
        }
    }

    private void initWatermark() {
        watermarkView = new WatermarkView(this);
        watermarkView.setVisibility(View.GONE);

        // Added to the content frame after setContentView, so the watermark is the last child and
        // draws over the layout at full size.
        FrameLayout contentLayout = findViewById(android.R.id.content);
        if (contentLayout != null) {
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            );
            contentLayout.addView(watermarkView, params);
        }
    }

    private void checkAndShowWatermark() {
        if (protectedGroupId == null || protectedGroupId.isEmpty()) {
            return;
        }

        if (watermarkView == null) {
            return;
        }

        // Use centralized ScreenshotProtectionManager to get privacy setting
        ScreenshotProtectionManager.getInstance().refreshPrivacySetting(protectedGroupId,
                new ScreenshotProtectionManager.PrivacySettingCallback() {
                    @Override
                    public void onPrivacySettingLoaded(PrivacySetting privacySetting) {
                        // If activity is destroyed, do nothing
                        if (isFinishing() || watermarkView == null) {
                            return;
                        }

                        runOnUiThread(() -> {
                            if (watermarkView == null) {
                                return;
                            }
                            if (privacySetting != null && privacySetting.isWatermarkEnabled()) {
                                // Get user info and show watermark
                                loadUserInfoAndShowWatermark();
                            } else {
                                // Hide watermark
                                watermarkView.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String desc) {
                        TUIChatLog.e(TAG, "Failed to load privacy setting: " + code + ", " + desc);
                    }
                });
    }

    final void loadUserInfoAndShowWatermark() {
        if (protectedGroupId == null || watermarkView == null) {
            return;
        }

        // The logged-in id is both the member queried and the first line of watermark text.
        String userId = TUILogin.getUserId();

        // Get group member info which includes nickname and nameCard
        V2TIMManager.getGroupManager().getGroupMembersInfo(protectedGroupId,
                java.util.Collections.singletonList(userId), new V2TIMValueCallback<java.util.List<V2TIMGroupMemberFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                        if (isFinishing() || watermarkView == null) {
                            return;
                        }

                        // Defaults come from the login; a non-empty member nickname replaces the
                        // login nickname, and the name card stays "" when the member has none.
                        String nickName = TUILogin.getNickName();
                        String nameCard = "";

                        if (v2TIMGroupMemberFullInfos != null && !v2TIMGroupMemberFullInfos.isEmpty()) {
                            V2TIMGroupMemberFullInfo memberInfo = v2TIMGroupMemberFullInfos.get(0);
                            // Get nameCard (group nickname) if available
                            if (memberInfo.getNameCard() != null && !memberInfo.getNameCard().isEmpty()) {
                                nameCard = memberInfo.getNameCard();
                            }
                            // Get nickName if available
                            if (memberInfo.getNickName() != null && !memberInfo.getNickName().isEmpty()) {
                                nickName = memberInfo.getNickName();
                            }
                        }

                        // Copies made effectively final so the UI-thread lambda can capture them.
                        String finalNickName = nickName;
                        String finalNameCard = nameCard;
                        runOnUiThread(() -> {
                            if (watermarkView == null) {
                                return;
                            }
                            watermarkView.setWatermarkInfo(userId, finalNickName, finalNameCard);
                            watermarkView.setVisibility(View.VISIBLE);
                            // Keeps the overlay above any views added to the content frame after
                            // it.
                            watermarkView.bringToFront();
                            watermarkView.invalidate();
                        });
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        TUIChatLog.e(TAG, "Failed to get user info for watermark: " + errorCode + ", " + errorMsg);
                        // If we can't get user info, at least show the user ID
                        if (!isFinishing() && watermarkView != null) {
                            runOnUiThread(() -> {
                                if (watermarkView == null) {
                                    return;
                                }
                                watermarkView.setWatermarkInfo(userId, TUILogin.getNickName(), "");
                                watermarkView.setVisibility(View.VISIBLE);
                                watermarkView.bringToFront();
                                watermarkView.invalidate();
                            });
                        }
                    }
                });
    }

    /**
     * A non-empty id in the bean wins; otherwise the "group_id" extra is returned, which may be
     * null.
     */
    private String resolveGroupId() {
        if (profileBean != null && !TextUtils.isEmpty(profileBean.getGroupID())) {
            return profileBean.getGroupID();
        }
        Intent intent = getIntent();
        return intent.getStringExtra("group_id");
    }

    /**
     * Null becomes "", so loadedFullNotice always holds a string; the hint shows whenever the text
     * is empty.
     */
    private void applyNoticeText(String text) {
        if (text == null) {
            text = "";
        }
        loadedFullNotice = text;
        editText.setText(text);
        editText.setHint(getString(R.string.group_notice_empty_tip));
        if (isEditModel) {
            editText.setSelection(editText.getText().length());
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void onEditClicked(View v) {
        if (!canManage) {
            return;
        }
        // 编辑完成
        if (isEditModel) {
            // Makes the field read-only and hides the keyboard before saving. isEditModel turns
            // false right after setGroupNotice starts the save, so a later applyNoticeText from a
            // callback does not move the cursor.
            titleBarLayout.setTitle(getString(R.string.group_edit), ITitleBarLayout.Position.RIGHT);
            editText.setInputType(NOTICE_INPUT_TYPE);
            editText.setSingleLine(false);
            editText.setHorizontallyScrolling(false);
            editText.setClickable(false);
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            hideSoftInput();
            setGroupNotice(editText.getText().toString());
            isEditModel = false;
        } else { // 进入编辑
            // The right button now reads as a confirm button; the field becomes focusable, the
            // keyboard opens and the cursor goes to the end of the text.
            titleBarLayout.setTitle(getString(com.tencent.qcloud.tuicore.R.string.sure), ITitleBarLayout.Position.RIGHT);
            editText.setInputType(NOTICE_INPUT_TYPE);
            editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            editText.setSingleLine(false);
            editText.setHorizontallyScrolling(false);
            editText.setClickable(true);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            showSoftInput();
            editText.setSelection(editText.getText().toString().length());
            isEditModel = true;
        }
    }

    /**
     * Wrapper used as the UI-thread target after the background load.
     */
    private void showLoadedNotice(String text) {
        applyNoticeText(text);
    }

    /**
     * Wrapper used as the UI-thread target when the bridge push throws.
     */
    private void runGroupNoticeByTim(String text) {
        setGroupNoticeByTIM(text);
    }

    /**
     * Shows the full text the user saved, while the bean keeps the shorter preview the bridge
     * returns as timPreviewNotice; a null preview leaves the bean's notification unchanged.
     */
    private void updateLocalNotice(String full, String tim) {
        applyNoticeText(full);
        if (profileBean != null && tim != null) {
            profileBean.setNotification(tim);
        }
    }

    /**
     * Returns true as soon as the push thread starts, not when the save succeeds; the outcome
     * arrives later through pushNoticeInBackground. Returns false only when the group id or
     * context is missing or no public method matches (Context, String, String, Long, long), and
     * the caller then saves through the presenter.
     */
    private boolean updateGroupNoticeByBackend(String text) {
        if (TextUtils.isEmpty(groupId)) {
            return false;
        }
        final Context context = getApplicationContext();
        if (context == null) {
            return false;
        }
        final java.lang.reflect.Method updateNoticeSync;
        try {
            updateNoticeSync = GroupNoticeBridge.class.getMethod("updateNoticeSync", Context.class, String.class,
                    String.class, Long.class, long.class);
        } catch (Exception e) {
            return false;
        }
        new Thread(() -> pushNoticeInBackground(updateNoticeSync, context, text)).start();
        return true;
    }

    /**
     * Checks run in order: unchanged text, length, bridge, presenter. Example: a 2049-character
     * notice gets a toast and is not saved, but stays in the box, and loadedFullNotice keeps the
     * old text, so the next confirm checks again.
     */
    private void setGroupNotice(String text) {
        if (TextUtils.equals(text, loadedFullNotice)) {
            return;
        }
        if (text != null && text.length() > FULL_NOTICE_MAX_CHARS) {
            ToastUtil.toastShortMessage("公告不能超过" + FULL_NOTICE_MAX_CHARS + "个字符");
            return;
        }
        if (updateGroupNoticeByBackend(text)) {
            return;
        }
        setGroupNoticeByTIM(text);
    }

    private void setGroupNoticeByTIM(String text) {
        // Success shows the saved text, which also becomes loadedFullNotice; the bean's
        // notification is not updated on this path.
        presenter.modifyGroupNotification(groupId, text, new TUICallback() {
            @Override
            public void onSuccess() {
                applyNoticeText(text);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                toastSaveError(errorMessage, errorCode);
            }
        });
    }

    /**
     * Needs the public static getNoticeSync(Context, String, long); if lookup fails, the
     * placeholder from onCreate stays.
     */
    private void loadFullNoticeFromBackend() {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        Context context = getApplicationContext();
        if (context == null) {
            return;
        }
        final java.lang.reflect.Method getNoticeSync;
        try {
            getNoticeSync = GroupNoticeBridge.class.getMethod("getNoticeSync", Context.class, String.class, long.class);
        } catch (Exception e) {
            return;
        }
        new Thread(() -> loadFullNoticeInBackground(getNoticeSync, context)).start();
    }

    private void loadFullNoticeInBackground(java.lang.reflect.Method method, Context context) {
        try {
            // The receiver is null because the method is static; the result object is read only
            // through its public fields.
            Object out = method.invoke(null, context, groupId, 15_000L);
            // A missing, null or non-Boolean "success" field counts as failure and leaves the
            // current text in place.
            boolean ok = getBooleanField(out, "success", false);
            if (!ok) {
                return;
            }
            String full = getStringField(out, "fullNotice");
            // The full notice goes through applyNoticeText, so it also becomes loadedFullNotice; a
            // null value is shown as empty.
            runOnUiThread(() -> showLoadedNotice(full));
        } catch (Exception e) {
            // ignore
        }
    }

    private void pushNoticeInBackground(java.lang.reflect.Method method, Context context, String text) {
        try {
            // Passes null for the Long parameter, with the same 15_000L value used by the load
            // call.
            Object out = method.invoke(null, context, groupId, text, null, 15_000L);
            boolean ok = getBooleanField(out, "success", false);

            if (ok) {
                String tim = getStringField(out, "timPreviewNotice");
                runOnUiThread(() -> updateLocalNotice(text, tim));
                return;
            }

            // A missing "code" field becomes -1, which toastSaveError treats as having no code.
            String message = getStringField(out, "message");
            int code = getIntField(out, "code", -1);
            runOnUiThread(() -> toastSaveError(message, code));

        } catch (Exception e) {
            // Fall back to saving through TIM
            runOnUiThread(() -> runGroupNoticeByTim(text));
        }
    }

    /**
     * Message first, then code, then a generic text. Example: message null and code 42 shows
     * "保存失败(42)"; message null and code -1 shows "保存失败".
     */
    private static void toastSaveError(String message, int code) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.toastShortMessage(message);
            return;
        }
        if (code != -1) {
            ToastUtil.toastShortMessage("保存失败(" + code + ")");
            return;
        }
        ToastUtil.toastShortMessage("保存失败");
    }

    private void showSoftInput() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput would close a keyboard that is already open, so it is called only when
        // none is detected.
        if (!isSoftInputShown()) {
            imm.toggleSoftInput(0, 0);
        }
    }

    @Override
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    private boolean isSoftInputShown() {
        // Treats the keyboard as open when the visible frame ends above the decor bottom by more
        // than the navigation bar. Example: root 2400, rect.bottom 1500, bar 0 gives 900 > 0, so
        // open; rect.bottom 2400 gives 0, so closed.
        View rootView = getWindow().getDecorView();
        int rootHeight = rootView.getHeight();
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        return rootHeight - rect.bottom - getNavigateBarHeight() > 0;
    }

    /**
     * Navigation bar height is the real display height minus the usable height, e.g. 2400 - 2280 =
     * 120; it is 0 when the two match.
     */
    private int getNavigateBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager systemService = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        systemService.getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        systemService.getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * Any exception from the bean's canManage counts as no edit rights.
     */
    private boolean safeCanManage(GroupProfileBean bean) {
        if (bean == null) {
            return false;
        }
        try {
            return bean.canManage();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * getField finds only public fields, inherited ones included; a missing field or any access
     * error gives null, and a non-String value is turned into text with String.valueOf.
     */
    private static String getStringField(Object obj, String fieldName) {
        if (obj == null) {
            return null;
        }
        try {
            Field field = obj.getClass().getField(fieldName);
            Object value = field.get(obj);
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only a Boolean value is used; any other type, a null value or a missing field returns the
     * fallback.
     */
    private static boolean getBooleanField(Object obj, String fieldName, boolean fallback) {
        if (obj == null) {
            return fallback;
        }
        try {
            Field field = obj.getClass().getField(fieldName);
            Object value = field.get(obj);
            if (value instanceof Boolean) {
                return (Boolean) value;
            }
        } catch (Exception e) {
            // ignore
        }
        return fallback;
    }

    /**
     * Any Number is narrowed with intValue, so a Long 42 gives 42; other types or a missing field
     * return the fallback.
     */
    private static int getIntField(Object obj, String fieldName, int fallback) {
        if (obj == null) {
            return fallback;
        }
        try {
            Field field = obj.getClass().getField(fieldName);
            Object value = field.get(obj);
            if (value instanceof Number) {
                return ((Number) value).intValue();
            }
        } catch (Exception e) {
            // ignore
        }
        return fallback;
    }

}
