/*
 * A profile and settings view that does all its setup in its constructors through initViews.
 * initViews inflates the layout and builds six built-in setting rows weighted 700 down to 100. It
 * adds any View supplied under the ProfileSettingsViewClassicID extension, sorts all rows with
 * SortComparator and attaches them in that order. Saved switch states in TUIKIT_DEMO_SETTINGS are
 * read back and pushed into the chat, conversation and contact configs. The login user's profile
 * is requested through CallbackDispatcher, and applyUserInfo writes it into the header and the
 * friend-request row. An IM SDK listener is added in initViews and removed in
 * onDetachedFromWindow, and onClick opens the detail, about, theme or selection screens, or logs
 * out.
 */
package com.meldero.maiyou.profile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.meldero.maiyou.login.ThemeSelectActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;
import com.tencent.qcloud.tuicore.util.SPUtils;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;
import com.tencent.qcloud.tuikit.timcommon.component.activities.SelectionActivity;
import com.tencent.qcloud.tuikit.timcommon.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs;
import com.tencent.qcloud.tuikit.tuicontact.config.TUIContactConfig;
import com.tencent.qcloud.tuikit.tuiconversation.config.TUIConversationConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.CallbackDispatcher;
import app.core.DemoInitializer;
import app.core.DimenResources;
import app.core.IMSDKListener;
import app.core.LayoutIds;
import app.core.LogoutCallback;
import app.core.ProfileCheckedChangeListener;
import app.core.ProfileLayoutClickListener;
import app.core.ProfileSelectionListener;
import app.core.ProfileSettingItem;
import app.core.SortComparator;
import app.core.StringIds;
import app.core.StringUtils2;
import app.core.ViewIds;

public class ProfileLayout extends FrameLayout implements View.OnClickListener {
    public static final int initialFlag = 0;
    public ShadeImageView selfIcon;
    public TextView selfNickName;
    public TextView selfAccount;
    public String nickName;
    public String faceUrl;
    public TextView selfSignature;
    public String signatureText;
    public TextView selfSignatureTag;
    public LinearLayout settingsContainer;
    public LineControllerView modifyAllowType;
    /**
     * Holds built-in and extension rows, and its order after sorting is the order on screen.
     */
    public final ArrayList<ProfileSettingItem> settingItems = new ArrayList<>();
    /**
     * Parallel with allowTypeValues: labels allow-any, deny-any and need-confirm pair with values
     * 0, 2 and 1.
     */
    public final ArrayList<String> allowTypeLabels = new ArrayList<>();
    public final ArrayList<Integer> allowTypeValues = new ArrayList<>();
    /**
     * Index into allowTypeLabels that is sent as the default selection. It starts at 2, the
     * need-confirm label, until setUserInfo maps the server value.
     */
    public int allowTypeIndex = 2;
    public LineControllerView aboutMaiyou;
    public LineControllerView showRecentCallsSwitch;

    public Switch messageReadSwitch;
    public TextView messageReadStatusSubtitle;
    public SharedPreferences prefUserStatus;
    public Switch showUserStatusSwitch;
    public TextView showUserStatusSubtitle;
    public LineControllerView modifySelectStyle;
    public LineControllerView modifySelectTheme;
    public IMSDKListener imSdkListener = null;

    /**
     * Both constructors run initViews, so inflation, preference reads and the SDK request all
     * happen at construction, before the view is attached.
     */
    public ProfileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public ProfileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Only extensions whose data holds a View under "view" become rows, each carrying the
     * extension's weight; the rest are skipped. No extensions means an empty list.
     */
    private List<ProfileSettingItem> getExtensionMoreSettings() {
        List<ProfileSettingItem> extensionSettings = new ArrayList<>();
        List<TUIExtensionInfo> list = TUICore.getExtensionList("ProfileSettingsViewClassicID", null);
        for (int i = 0; i < list.size(); i++) {
            TUIExtensionInfo extension = list.get(i);
            Object object = extension.getData().get("view");
            if (object instanceof View) {
                View view = (View) object;
                ProfileSettingItem profileMoreSettings = new ProfileSettingItem();
                profileMoreSettings.weight = extension.getWeight();
                profileMoreSettings.view = view;
                extensionSettings.add(profileMoreSettings);
            }
        }
        return extensionSettings;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the listener added at the end of initViews.
        V2TIMManager.getInstance().removeIMSDKListener(imSdkListener);
    }

    public final void initViews() {
        View.inflate(getContext(), LayoutIds.profile_layout, this);

        RelativeLayout selfInfoLayout = findViewById(ViewIds.self_detail_area);
        // The detail area is handled by this class's own onClick.
        selfInfoLayout.setOnClickListener(this);

        selfIcon = findViewById(ViewIds.self_icon);
        int iconRadius = getResources().getDimensionPixelSize(DimenResources.demo_profile_face_radius);
        selfIcon.setRadius(iconRadius);
        // Each of the four header fields gets its own code from 0 to 3 and is made clickable and
        // focusable.
        selfIcon.setOnClickListener(new ProfileLayoutClickListener(this, 0));
        selfIcon.setClickable(true);
        selfIcon.setFocusable(true);
        selfAccount = findViewById(ViewIds.self_account);
        selfNickName = findViewById(ViewIds.self_nick_name);
        selfNickName.setOnClickListener(new ProfileLayoutClickListener(this, 1));
        selfNickName.setClickable(true);
        selfNickName.setFocusable(true);
        selfSignature = findViewById(ViewIds.self_signature);
        selfSignature.setOnClickListener(new ProfileLayoutClickListener(this, 2));
        selfSignature.setClickable(true);
        selfSignature.setFocusable(true);
        selfSignatureTag = findViewById(ViewIds.self_signature_tag);
        selfSignatureTag.setOnClickListener(new ProfileLayoutClickListener(this, 3));
        selfSignatureTag.setClickable(true);
        selfSignatureTag.setFocusable(true);

        settingsContainer = findViewById(ViewIds.ll_settings_container);

        View allowTypeLayout = View.inflate(getContext(), LayoutIds.profile_settings_allow_type, null);
        ProfileSettingItem allowType = new ProfileSettingItem();
        // Weights set the order after sorting: 700 for allow type, 600 for status, 400 for recent
        // calls, 300 for style, 200 for theme and 100 for about. The gaps leave room for extension
        // weights to fall between them.
        allowType.weight = 700;
        allowType.view = allowTypeLayout;
        settingItems.add(allowType);

        View statusLayout = View.inflate(getContext(), LayoutIds.profile_status_layout, null);
        ProfileSettingItem status = new ProfileSettingItem();
        status.weight = 600;
        status.view = statusLayout;
        settingItems.add(status);

        View showRecentCallsLayout = View.inflate(getContext(), LayoutIds.profile_settings_recent_calls, null);
        ProfileSettingItem profileMore = new ProfileSettingItem();
        profileMore.weight = 400;
        profileMore.view = showRecentCallsLayout;
        settingItems.add(profileMore);

        View selectStyleLayout = View.inflate(getContext(), LayoutIds.profile_settings_select_style, null);
        ProfileSettingItem selectStyle = new ProfileSettingItem();
        selectStyle.weight = 300;
        selectStyle.view = selectStyleLayout;
        settingItems.add(selectStyle);

        View selectThemeLayout = View.inflate(getContext(), LayoutIds.profile_settings_select_theme, null);
        ProfileSettingItem selectTheme = new ProfileSettingItem();
        selectTheme.weight = 200;
        selectTheme.view = selectThemeLayout;
        settingItems.add(selectTheme);

        View aboutMaiyouLayout = View.inflate(getContext(), LayoutIds.profile_settings_about_maiyou, null);
        ProfileSettingItem aboutMaiyouItem = new ProfileSettingItem();
        aboutMaiyouItem.weight = 100;
        aboutMaiyouItem.view = aboutMaiyouLayout;
        settingItems.add(aboutMaiyouItem);

        settingItems.addAll(getExtensionMoreSettings());
        // Rows are added to the container only after sorting, so the on-screen order follows the
        // comparator.
        Collections.sort(settingItems, new SortComparator(5));

        for (ProfileSettingItem settings : settingItems) {
            settingsContainer.addView(settings.view);
        }

        // These lookups search each inflated sub-layout directly, and those layouts are already in
        // the container from the loop above.
        modifyAllowType = allowTypeLayout.findViewById(ViewIds.modify_allow_type);
        modifyAllowType.setCanNav(true);
        modifyAllowType.setOnClickListener(this);

        aboutMaiyou = aboutMaiyouLayout.findViewById(ViewIds.about_maiyou);
        aboutMaiyou.setCanNav(true);
        aboutMaiyou.setOnClickListener(this);

        showRecentCallsSwitch = showRecentCallsLayout.findViewById(ViewIds.show_recent_calls);
        showRecentCallsSwitch.setCheckListener(new ProfileCheckedChangeListener(ProfileLayout.this, 0));
        SPUtils sp = SPUtils.getInstance("TUIKIT_DEMO_SETTINGS");
        // Defaults to off if the value was never saved.
        boolean recentCallsEnable = sp.getBoolean("recent_calls_enable", false);
        showRecentCallsSwitch.setChecked(recentCallsEnable);

        modifySelectStyle = selectStyleLayout.findViewById(ViewIds.select_style);
        modifySelectStyle.setCanNav(true);
        modifySelectStyle.setOnClickListener(this);

        modifySelectTheme = selectThemeLayout.findViewById(ViewIds.select_theme);
        modifySelectTheme.setCanNav(true);
        modifySelectTheme.setOnClickListener(this);

        Button logoutBtn = findViewById(ViewIds.logout_btn);
        logoutBtn.setOnClickListener(this);
        allowTypeLabels.add(getResources().getString(StringIds.allow_type_allow_any));
        allowTypeLabels.add(getResources().getString(StringIds.allow_type_deny_any));
        allowTypeLabels.add(getResources().getString(StringIds.allow_type_need_confirm));
        allowTypeValues.add(0);
        allowTypeValues.add(2);
        allowTypeValues.add(1);

        prefUserStatus = getContext().getSharedPreferences("TUIKIT_DEMO_SETTINGS", Context.MODE_PRIVATE);

        messageReadSwitch = statusLayout.findViewById(ViewIds.message_read_switch);
        messageReadStatusSubtitle = statusLayout.findViewById(ViewIds.message_read_status_subtitle);
        boolean isShowMessageRead = getContext().getSharedPreferences("TUIKIT_DEMO_SETTINGS", Context.MODE_PRIVATE).getBoolean("MessageReadStatus", false);
        // Applies the saved value to the chat config without saving it again, since isApply is
        // false and the value was just read.
        setMessageReadReceipt(isShowMessageRead, false);
        // setChecked runs before the listener is attached, so restoring the saved state does not
        // fire it.
        messageReadSwitch.setChecked(isShowMessageRead);
        messageReadSwitch.setOnCheckedChangeListener(new ProfileCheckedChangeListener(ProfileLayout.this, 1));

        showUserStatusSwitch = statusLayout.findViewById(ViewIds.user_status_switch);
        showUserStatusSubtitle = statusLayout.findViewById(ViewIds.user_status_subtitle);

        boolean isShowUserStatus = prefUserStatus.getBoolean("user_status", false);
        showUserStatusSwitch.setChecked(isShowUserStatus);
        // The saved flag goes to both the conversation and contact configs so both lists agree;
        // the switch is checked before its listener is set.
        TUIConversationConfig.getInstance().setShowUserStatus(isShowUserStatus);
        TUIContactConfig.getInstance().setShowUserStatus(isShowUserStatus);
        showUserStatusSwitch.setOnCheckedChangeListener(new ProfileCheckedChangeListener(ProfileLayout.this, 2));

        // Shows the login ID at once, and setUserInfo overwrites it with the profile's ID when
        // that arrives.
        selfAccount.setText(TUILogin.getLoginUser());
        ArrayList<String> users = StringUtils2.singletonList(TUILogin.getLoginUser());
        V2TIMManager.getInstance().getUsersInfo(users, new CallbackDispatcher(this, 18));

        // add IM SDK listener
        imSdkListener = new IMSDKListener(this, 2);
        V2TIMManager.getInstance().addIMSDKListener(imSdkListener);
    }

    /**
     * Static entry point that forwards to the private setUserInfo.
     */
    public static void applyUserInfo(ProfileLayout layout, V2TIMUserFullInfo userFullInfo) {
        layout.setUserInfo(userFullInfo);
    }

    private void setUserInfo(V2TIMUserFullInfo info) {
        faceUrl = info.getFaceUrl();
        int iconRadius = getResources().getDimensionPixelSize(DimenResources.demo_profile_face_radius);
        GlideEngine.loadUserIcon(selfIcon, faceUrl, iconRadius);
        nickName = info.getNickName();
        if (TextUtils.isEmpty(nickName)) {
            // An empty nickname falls back to the user ID.
            selfNickName.setText(info.getUserID());
        } else {
            selfNickName.setText(nickName);
        }
        selfAccount.setText(info.getUserID());
        signatureText = info.getSelfSignature();
        if (TextUtils.isEmpty(signatureText)) {
            // The tag text depends on whether a signature exists, but the signature field below is
            // set either way, even to an empty value.
            selfSignatureTag.setText(getResources().getString(StringIds.demo_no_status));
        } else {
            selfSignatureTag.setText(getResources().getString(StringIds.demo_signature_tag));
        }
        selfSignature.setText(signatureText);

        // Set to need-confirm first, then overwritten below. For example, type 2 gives the
        // deny-any label and index 1, and allowTypeValues[1] is 2. An unknown type ends with empty
        // content and leaves allowTypeIndex unchanged.
        modifyAllowType.setContent(getResources().getString(StringIds.allow_type_need_confirm));
        int type = info.getAllowType();
        if (type == 0) {
            modifyAllowType.setContent(getResources().getString(StringIds.allow_type_allow_any));
            allowTypeIndex = 0;
        } else if (type == 2) {
            modifyAllowType.setContent(getResources().getString(StringIds.allow_type_deny_any));
            allowTypeIndex = 1;
        } else if (type == 1) {
            modifyAllowType.setContent(getResources().getString(StringIds.allow_type_need_confirm));
            allowTypeIndex = 2;
        } else {
            modifyAllowType.setContent("");
        }
    }

    public final void setMessageReadReceipt(boolean isShowReaded, boolean isApply) {
        // Always updates the chat read-receipt setting, and saves it under MessageReadStatus only
        // when isApply is true.
        TUIChatConfigs.getGeneralConfig().setMsgNeedReadReceipt(isShowReaded);
        if (isApply) {
            getContext().getSharedPreferences("TUIKIT_DEMO_SETTINGS", Context.MODE_PRIVATE).edit().putBoolean("MessageReadStatus", isShowReaded).apply();
        }
    }

    @Override
    public final void onClick(View v) {
        // This check is a separate if rather than part of the chain below, so the chain is still
        // tested for a detail-area tap.
        if (v.getId() == ViewIds.self_detail_area) {
            Intent intent = new Intent(getContext(), SelfDetailActivity.class);
            getContext().startActivity(intent);
        }
        if (v.getId() == ViewIds.modify_allow_type) {
            Bundle param = new Bundle();
            param.putString("title", getResources().getString(StringIds.add_rule));
            // Sends the label list and the current index, and the choice comes back to
            // ProfileSelectionListener with code 0.
            param.putStringArrayList("list", this.allowTypeLabels);
            param.putInt("default_select_item_index", allowTypeIndex);
            SelectionActivity.startListSelection(getContext(), param, new ProfileSelectionListener(ProfileLayout.this, 0));
        } else if (v.getId() == ViewIds.about_maiyou) {
            Intent intent = new Intent(getContext(), AboutIMActivity.class);
            getContext().startActivity(intent);
        } else if (v.getId() == ViewIds.select_theme) {
            ProfileSelectionListener callback = new ProfileSelectionListener(ProfileLayout.this, 1);
            Context context = getContext();
            Intent intent = new Intent(context, ThemeSelectActivity.class);
            // FLAG_ACTIVITY_NEW_TASK allows starting from a context that may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Set right after startActivity returns; the theme screen is created later on the main
            // thread, so the field is already in place then.
            ThemeSelectActivity.selectCallback = callback;
        } else if (v.getId() == ViewIds.logout_btn) {
            // As the other logouts: push and the chat kit first, then the app's.
            if (DemoInitializer.instance != null) {
                // Push is unregistered only when the initializer instance exists, and chat logout
                // runs either way.
                DemoInitializer.instance.unregisterPush();
            }
            // The result goes to LogoutCallback with this view's context and code 2.
            TUILogin.logout(new LogoutCallback(getContext(), 2));
        }
    }
}
