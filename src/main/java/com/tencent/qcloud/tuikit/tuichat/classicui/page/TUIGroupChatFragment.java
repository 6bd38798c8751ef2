/*
 * Group chat screen built on the base chat fragment. It binds a group presenter to the chat view,
 * sets up the title bar actions, overlays a per-user watermark that follows the group's privacy
 * setting, and closes the screen when the group is dismissed or recycled or the user is removed.
 * onCreateView restores the chat info, then runs initView, initWatermark and initGroupListener
 * only when chatInfo is a GroupChatInfo; onDestroyView unregisters the broadcast receiver and the
 * group listener. Async results come back through the callback classes in this package, which read
 * and write the package-visible watermarkView and isKoupaiGroup fields and call back into
 * package-visible methods. onResume re-checks the watermark and membership, and for koupai groups
 * it reloads the robot avatar override.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.R;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionEventListener;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;
import com.tencent.qcloud.tuicore.interfaces.TUIServiceCallback;
import com.tencent.qcloud.tuicore.interfaces.TUIValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.timcommon.component.dialog.TUIKitDialog;
import com.tencent.qcloud.tuikit.timcommon.util.TIMCommonUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupChatInfo;
import com.tencent.qcloud.tuikit.tuichat.component.WatermarkView;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.core.ErrorLogger;
import app.core.HttpUtils;
import app.core.LocalBroadcastHub;

public class TUIGroupChatFragment extends TUIBaseChatFragment {
    /**
     * The only robot account whose avatar override preloadRobotAvatarForCurrentGroup accepts; it
     * is also used when the service result carries no account or an empty one.
     */
    private static final String TARGET_ROBOT_ACCOUNT = "koupai";

    static final String TAG = "TUIGroupChatFragment";

    /**
     * Toast shown both when opening a sender's profile is refused and when the permission check
     * itself fails.
     */
    private static final String ADD_FRIEND_BLOCKED_TIPS = "群聊未开启允许添加好友功能,请群管理员前往隐私保护中设置";

    private final GroupChatPresenter presenter;
    private BroadcastReceiver privacySettingReceiver;
    /**
     * Overlay that initWatermark adds over baseView. It is package-visible so the watermark
     * callbacks can show or hide it, and it stays null if initWatermark returned early.
     */
    WatermarkView watermarkView;
    /**
     * Kept so that onDestroyView removes the same listener instance that was registered.
     */
    private V2TIMGroupListener groupListener;
    /**
     * Written only by WorkbenchGroupInfoCallback. Readers test it with Boolean.TRUE.equals, so
     * null and false behave the same there.
     */
    Boolean isKoupaiGroup = null; // 缓存判断结果：null表示未判断，true表示是koupai群，false表示不是

    /**
     * A View holds a single TouchDelegate, but both the right icon and the workbench button
     * enlarge their hit areas inside the same right group, so this delegate forwards each event to
     * several delegates.
     */
    public static class MultiTouchDelegate extends TouchDelegate {
        private final List<TouchDelegate> delegates = new ArrayList<>();

        public MultiTouchDelegate(View targetView) {
            // The empty Rect given to the superclass is never consulted, because onTouchEvent is
            // overridden and only the added delegates are tested.
            super(new Rect(), targetView);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Delegates are tried in insertion order and the first one that consumes the event
            // wins, so where enlarged areas overlap the target added earlier takes the touch.
            for (TouchDelegate delegate : delegates) {
                if (delegate.onTouchEvent(event)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * A null delegate is ignored, so callers can pass container.getTouchDelegate() without
         * checking it first.
         */
        public void addDelegate(@androidx.annotation.Nullable TouchDelegate delegate) {
            if (delegate != null) {
                delegates.add(delegate);
            }
        }
    }

    /**
     * The presenter and its listeners are set up at construction, before any view exists, so the
     * same presenter is reused if the view is recreated within this fragment instance.
     */
    public TUIGroupChatFragment() {
        this.presenter = new GroupChatPresenter();
        this.presenter.initListener();
    }

    @Override
    public void initView() {
        super.initView();
        chatView.setPresenter(presenter);
        // The cast relies on onCreateView calling initView only after checking that chatInfo is a
        // GroupChatInfo.
        presenter.setGroupInfo((GroupChatInfo) chatInfo);
        chatView.setChatInfo(chatInfo);
        // Title bar actions wait for the group type lookup. Both success and error call
        // setTitleBarExtension, so it runs once per initView whatever the lookup returns, and on
        // success the type is stored first.
        presenter.getGroupType(chatInfo.getId(), new TUIValueCallback<String>() {
            @Override
            public void onSuccess(String groupType) {
                ((GroupChatInfo) chatInfo).setGroupType(groupType);
                setTitleBarExtension();
            }

            @Override
            public void onError(int i, String s) {
                setTitleBarExtension();
            }
        });
    }

    /**
     * Chatbot chats get only a clear-history icon. Every other group gets the more-menu icon and
     * also starts the async workbench check.
     */
    private void setTitleBarExtension() {
        if (TIMCommonUtil.isChatbot(chatInfo.getId())) {
            titleBar.setRightIcon(com.tencent.qcloud.tuikit.tuichat.R.drawable.chat_chatbot_clear_message_icon);
            titleBar.setOnRightClickListener(v -> showClearHistoryDialog(v));
        } else {
            // 检查是否需要添加挂件按钮
            checkAndAddWorkbenchButton();

            titleBar.setRightIcon(com.tencent.qcloud.tuikit.tuichat.R.drawable.chat_title_bar_more_menu_icon);
            View.OnClickListener l = v -> showMoreMenu(v);
            // The title bar's own right-click listener is cleared and the click listener is put
            // directly on the icon view, so the touch delegate built later forwards to a view that
            // handles the click itself.
            titleBar.setOnRightClickListener(null);

            View rightIcon = titleBar.getRightIcon();
            if (rightIcon != null) {
                rightIcon.setClickable(true);
                rightIcon.setFocusable(true);
                rightIcon.setOnClickListener(l);
                // Posting waits for layout, because expanding the touch area reads the icon's
                // measured hit rect and margins.
                titleBar.post(() -> expandRightIconTouchArea((ImageView) rightIcon));
            }
        }
    }

    /**
     * Only starts the lookup. WorkbenchGroupInfoCallback decides from the group's custom info
     * whether to set isKoupaiGroup and add the button.
     */
    private void checkAndAddWorkbenchButton() {
        if (chatInfo == null) {
            return;
        }

        String groupId = chatInfo.getId();
        TUIChatLog.d(TAG, "Checking if group is workbench group: " + groupId);

        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(groupId), new WorkbenchGroupInfoCallback(this, groupId));
    }

    /**
     * Package-visible for WorkbenchGroupInfoCallback, which calls it through runOnUiThread. It
     * returns quietly if the title bar is gone or the fragment is detached, and each call inserts
     * a new button view.
     */
    final void addWorkbenchButton(String groupId) {
        if (titleBar == null || getContext() == null) {
            return;
        }

        try {
            ViewGroup rightGroup = titleBar.getRightGroup();
            if (rightGroup == null) {
                TUIChatLog.e(TAG, "Right group is null");
                return;
            }

            ImageView workbenchButton = new ImageView(getContext());
            try {
                // Looking up the drawable by name returns 0 instead of failing when the app has no
                // such resource, which selects the platform compass icon below.
                int resId = getContext().getResources().getIdentifier("workbench_icon", "drawable", getContext().getPackageName());
                if (resId != 0) {
                    workbenchButton.setImageResource(resId);
                } else {
                    workbenchButton.setImageResource(android.R.drawable.ic_menu_compass);
                }
            } catch (Exception e) {
                TUIChatLog.e(TAG, "Failed to load workbench icon: " + e.getMessage());
                workbenchButton.setImageResource(android.R.drawable.ic_menu_compass);
            }

            ImageView existingIcon = titleBar.getRightIcon();
            if (existingIcon != null && existingIcon.getLayoutParams() != null) {
                // 复制现有图标的布局参数，确保尺寸一致
                ViewGroup.LayoutParams existingParams = existingIcon.getLayoutParams();
                // Only width and height are copied from the existing icon. Both branches below set
                // a 16dp end margin; for example, at density 2.75 that is (int)44.0, so 44 px.
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(existingParams.width, existingParams.height);

                if (existingParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams existingMarginParams = (ViewGroup.MarginLayoutParams) existingParams;
                    params.setMarginEnd((int) (16 * getResources().getDisplayMetrics().density)); // 使用 16dp 作为 margin
                } else {
                    // 如果现有图标没有 margin，设置一个默认的 margin
                    params.setMarginEnd((int) (16 * getResources().getDisplayMetrics().density));
                }

                workbenchButton.setLayoutParams(params);

                // 让挂间按钮和现有图标使用相同的最大尺寸
                workbenchButton.setMaxWidth(existingIcon.getMaxWidth());
                workbenchButton.setMaxHeight(existingIcon.getMaxHeight());
                workbenchButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                // 设置 padding
                int padding = (int) (1 * getResources().getDisplayMetrics().density); // 使用 1dp padding
                workbenchButton.setPadding(padding, padding, padding, padding);
            } else {
                // 如果无法获取现有图标的参数，使用默认设置
                int size = (int) (24 * getResources().getDisplayMetrics().density); // 默认 24dp
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(size, size);
                params.setMarginEnd((int) (8 * getResources().getDisplayMetrics().density));
                workbenchButton.setLayoutParams(params);

                workbenchButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                int padding = (int) (1 * getResources().getDisplayMetrics().density);
                workbenchButton.setPadding(padding, padding, padding, padding);
            }

            // 设置点击监听器
            workbenchButton.setOnClickListener(v -> onWorkbenchButtonClicked(groupId, v));

            // 添加水波纹效果
            try {
                // Black at alpha 0x20, which is 32 of 255. With null content and a null mask,
                // RippleDrawable draws an unbounded ripple.
                int rippleColor = 0x20000000; // 半透明黑色
                ColorStateList rippleColors = ColorStateList.valueOf(rippleColor);

                RippleDrawable rippleDrawable = new RippleDrawable(
                        rippleColors,
                        null, // 内容
                        null // 遮罩
                );

                workbenchButton.setBackground(rippleDrawable);
            } catch (Exception e) {
                // 如果创建 RippleDrawable 失败，不设置背景
            }

            // 添加按钮到布局的最左侧（索引 0），确保在现有图标之前
            rightGroup.addView(workbenchButton, 0);
            // Grows the hit area by 12dp on every side. Internally the rect is read after a post,
            // so the rect used is the one after the new view is laid out.
            expandTouchTarget(rightGroup, workbenchButton, 12);

            TUIChatLog.i(TAG, "Workbench button added successfully");
        } catch (Exception e) {
            TUIChatLog.e(TAG, "Failed to add workbench button: " + e.getMessage());
        }
    }

    /**
     * The view argument comes from the click listener and only the group id is passed on.
     */
    private void onWorkbenchButtonClicked(String groupId, View view) {
        TUIChatLog.i(TAG, "Workbench button clicked, switching to workbench with group: " + groupId);
        switchToWorkbench(groupId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TUIChatLog.i(TAG, "oncreate view " + TUIGroupChatFragment.this);
        // Kept in baseView because initWatermark attaches the overlay to this root.
        baseView = super.onCreateView(inflater, container, savedInstanceState);

        // 恢复 chatInfo（如需要）
        restoreChatInfoIfNeeded();

        // Non-group chat info gets the bare base view, with no presenter binding, watermark or
        // group listener. onDestroyView then finds nothing of this class to undo.
        if (!(chatInfo instanceof GroupChatInfo)) {
            return baseView;
        }
        initView();

        // 初始化水印和隐私设置监听
        initWatermark();

        // 初始化群聊监听器
        initGroupListener();

        return baseView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field stops a second onDestroyView from unregistering the receiver again.
        if (privacySettingReceiver != null && getContext() != null) {
            LocalBroadcastHub.getInstance(getContext()).unregisterReceiver(privacySettingReceiver);
            privacySettingReceiver = null;
        }

        // 移除群聊监听器
        if (groupListener != null) {
            V2TIMManager.getInstance().removeGroupListener(groupListener);
            groupListener = null;
            TUIChatLog.i(TAG, "Group listener removed");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The watermark setting and the membership are re-evaluated on every return to the screen,
        // so changes made meanwhile take effect. On first display this repeats the watermark check
        // that initWatermark already started.
        checkAndShowWatermark();
        checkGroupMembership();
        // If the group lookup has not finished yet, the flag is still null here, and
        // WorkbenchGroupInfoCallback starts the preload itself when it finds a match.
        if (Boolean.TRUE.equals(isKoupaiGroup)) {
            preloadRobotAvatarForCurrentGroup();
        }
    }

    private void initGroupListener() {
        if (chatInfo == null) {
            return;
        }

        // The id is captured once, so the listener keeps comparing against the group that was open
        // when it was registered.
        final String currentGroupId = chatInfo.getId();

        // The SDK delivers events for every group to this listener, which is why each handler
        // first compares the group id.
        groupListener = new V2TIMGroupListener() {
            @Override
            public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
                if (TextUtils.equals(groupID, currentGroupId)) {
                    TUIChatLog.i(TAG, "Group dismissed: " + groupID);
                    handleNotInGroup("该群聊已被解散");
                }
            }

            @Override
            public void onGroupRecycled(String groupID, V2TIMGroupMemberInfo opUser) {
                if (TextUtils.equals(groupID, currentGroupId)) {
                    TUIChatLog.i(TAG, "Group recycled: " + groupID);
                    handleNotInGroup("该群聊已被回收");
                }
            }

            @Override
            public void onMemberKicked(String groupID, V2TIMGroupMemberInfo opUser, java.util.List<V2TIMGroupMemberInfo> memberList) {
                if (!TextUtils.equals(groupID, currentGroupId)) {
                    return;
                }

                // Only kicks that include the logged-in user close the screen; kicks of other
                // members are ignored. The break keeps handleNotInGroup to one call per event.
                String currentUserId = TUILogin.getLoginUser();
                for (V2TIMGroupMemberInfo member : memberList) {
                    if (TextUtils.equals(member.getUserID(), currentUserId)) {
                        TUIChatLog.i(TAG, "Current user was kicked from group: " + groupID);
                        handleNotInGroup("您已被移出该群聊");
                        break;
                    }
                }
            }
        };

        V2TIMManager.getInstance().addGroupListener(groupListener);
        TUIChatLog.i(TAG, "Group listener added for group: " + currentGroupId);
    }

    private void initWatermark() {
        if (baseView == null || chatInfo == null || getContext() == null) {
            TUIChatLog.w(TAG, "initWatermark: invalid state");
            return;
        }

        TUIChatLog.i(TAG, "initWatermark: creating watermark view");

        // 创建水印View
        watermarkView = new WatermarkView(getContext());
        // The overlay starts hidden and becomes visible only after the privacy lookup reports the
        // watermark as enabled.
        watermarkView.setVisibility(View.GONE);

        // 添加水印View到baseView顶层（需要确保baseView是ViewGroup）
        if (baseView instanceof ViewGroup) {
            ViewGroup rootLayout = (ViewGroup) baseView;
            // Added as the last child with full-size params, so it draws above the earlier
            // children of the root.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // 确保水印View在最上层显示
            rootLayout.addView(watermarkView, params);
            TUIChatLog.i(TAG, "initWatermark: watermark view added");
        }

        // 检查并显示水印
        checkAndShowWatermark();

        // 注册隐私设置变更广播接收器
        registerPrivacySettingReceiver();
    }

    /**
     * 检查并显示/隐藏水印
     */
    private void checkAndShowWatermark() {
        // The isAdded guard is needed because the broadcast receiver and onResume can call this
        // after the view state has changed.
        if (chatInfo == null || watermarkView == null || !isAdded()) {
            TUIChatLog.w(TAG, "checkAndShowWatermark: invalid state");
            return;
        }

        final String groupId = chatInfo.getId();
        TUIChatLog.i(TAG, "checkAndShowWatermark: checking for groupId=" + groupId);

        // 调用 refreshPrivacySetting 来检查是否需要显示/隐藏水印
        ScreenshotProtectionManager.getInstance().refreshPrivacySetting(groupId, new WatermarkPrivacyCallback(this, groupId));
    }

    /**
     * 加载用户信息并显示水印
     */
    final void loadUserInfoAndShowWatermark(String groupId) {
        final String userId = TUILogin.getLoginUser();
        if (userId == null || userId.isEmpty()) {
            TUIChatLog.w(TAG, "loadUserInfoAndShowWatermark: userId is empty");
            return;
        }

        TUIChatLog.i(TAG, "loadUserInfoAndShowWatermark: loading user info for " + userId);

        // 通过 V2TIMManager 获取用户信息
        V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, Collections.singletonList(userId), new WatermarkMemberInfoCallback(this, userId));
    }

    /**
     * 注册隐私设置变更广播接收器
     */
    private void registerPrivacySettingReceiver() {
        if (getContext() == null) {
            return;
        }

        // Only broadcasts whose "group_id" extra equals the open group trigger a refresh; changes
        // for other groups are ignored.
        privacySettingReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null || chatInfo == null) {
                    return;
                }

                String changedGroupId = intent.getStringExtra("group_id");

                // 如果变更的群组是当前群组，刷新水印显示
                if (chatInfo.getId().equals(changedGroupId)) {
                    TUIChatLog.i(TAG, "Privacy setting changed for current group, refreshing watermark");
                    checkAndShowWatermark();
                }
            }
        };

        // 注册广播接收器
        IntentFilter filter = new IntentFilter("com.tencent.qcloud.tuikit.tuichat.ACTION_PRIVACY_SETTING_CHANGED");
        LocalBroadcastHub.getInstance(getContext()).registerReceiver(privacySettingReceiver, filter);
    }

    @Override
    public GroupChatInfo getChatInfo() {
        return (GroupChatInfo) chatInfo;
    }

    /**
     * 设置 chatInfo
     */
    public void setChatInfo(GroupChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    @Override
    public GroupChatPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onUserIconClicked(TUIMessageBean messageInfo) {
        if (messageInfo == null) {
            return;
        }

        // 获取当前群组ID用于检查权限
        String groupId = chatInfo != null ? chatInfo.getId() : null;

        if (TextUtils.isEmpty(groupId)) {
            // 没有群组ID，直接跳转
            Bundle param = new Bundle();
            param.putString("chatId", messageInfo.getSender());
            TUICore.startActivity("FriendProfileActivity", param);
            return;
        }

        TUIChatLog.d(TAG, "onUserIconClicked: checking add friend permission for groupId=" + groupId);

        final String finalGroupId = groupId;
        // 使用实时API检查权限
        ScreenshotProtectionManager.getInstance().checkAddFriendAllowedRealtime(groupId, new TUIValueCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean allowed) {
                if (allowed) {
                    // 权限允许，跳转到用户资料页面
                    TUIChatLog.d(TAG, "onUserIconClicked: permission granted, showing profile");
                    Bundle param = new Bundle();
                    param.putString("chatId", messageInfo.getSender());
                    // sourceGroupId is passed only on the allowed path, so the profile page knows
                    // which group the contact came from.
                    param.putString("sourceGroupId", finalGroupId);
                    TUICore.startActivity("FriendProfileActivity", param);
                } else {
                    // 权限被拒绝，显示toast并阻止跳转
                    TUIChatLog.d(TAG, "onUserIconClicked: permission denied, blocking navigation");
                    ToastUtil.toastShortMessage(ADD_FRIEND_BLOCKED_TIPS);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // 检查失败，默认拒绝并显示提示
                TUIChatLog.e(TAG, "onUserIconClicked: check permission failed, code=" + errorCode + ", msg=" + errorMessage);
                ToastUtil.toastShortMessage(ADD_FRIEND_BLOCKED_TIPS);
            }
        });
    }

    @Override
    public void onUserIconLongClicked(TUIMessageBean messageInfo) {
        String identify = messageInfo.getSender();
        String identifyName = "";
        if (!TextUtils.isEmpty(messageInfo.getNameCard())) {
            identifyName = messageInfo.getNameCard();
        } else if (!TextUtils.isEmpty(messageInfo.getNickName())) {
            identifyName = messageInfo.getNickName();
        } else {
            identifyName = identify;
        }
        chatView.getInputLayout().addInputText(identifyName, identify);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing main activity and closes the activities above
     * it, and then this chat page is finished. Because the target is named by a string, a missing
     * class fails at startActivity and is caught below.
     */
    private void switchToWorkbench(String groupId) {
        if (getContext() == null) {
            return;
        }

        try {
            Intent intent = new Intent("action_switch_to_workbench");
            // 切换到主 Activity
            intent.setClassName(getContext(), "com.meldero.maiyou.main.MainActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            intent.putExtra("imMainItemSelected", 1);
            // 传递 groupId
            intent.putExtra("extra_workbench_group_id", groupId);

            // 启动 Activity
            getContext().startActivity(intent);

            // 关闭当前聊天页面
            if (getActivity() != null) {
                getActivity().finish();
            }

            TUIChatLog.i(TAG, "Started MainActivity with workbench tab and groupId: " + groupId);
        } catch (Exception e) {
            TUIChatLog.e(TAG, "Failed to switch to workbench: " + e.getMessage());
        }
    }

    /**
     * Package-visible and called from onResume and WorkbenchGroupInfoCallback. The service result
     * is used only when its errorCode is 0 and its account resolves to TARGET_ROBOT_ACCOUNT. A
     * missing or empty account counts as that target, and an empty avatarUrl is still written.
     */
    final void preloadRobotAvatarForCurrentGroup() {
        // 预加载机器人头像到缓存
        if (!Boolean.TRUE.equals(isKoupaiGroup) || chatInfo == null || TextUtils.isEmpty(chatInfo.getId())) {
            return;
        }

        final String groupId = chatInfo.getId();
        TUIServiceCallback cb = new TUIServiceCallback() {
            @Override
            public void onServiceCallback(int errorCode, String errorMessage, Bundle bundle) {
                if (errorCode != 0) {
                    TUIChatLog.w(TAG, "preloadRobotAvatarForCurrentGroup failed: code=" + errorCode + ", msg=" + errorMessage);
                    return;
                }

                String robotAccount = TARGET_ROBOT_ACCOUNT;
                String avatarUrl = "";
                if (bundle != null) {
                    robotAccount = bundle.getString("robotAccount", TARGET_ROBOT_ACCOUNT);
                    avatarUrl = bundle.getString("avatarUrl", "");
                }

                if (TextUtils.isEmpty(robotAccount)) {
                    robotAccount = TARGET_ROBOT_ACCOUNT;
                }

                // For example, a bundle with robotAccount "other" is ignored, while a missing or
                // empty robotAccount falls back to the target account and is accepted.
                if (!TextUtils.equals(robotAccount, TARGET_ROBOT_ACCOUNT)) {
                    return;
                }

                // 写入缓存
                MessageContentHolder.setGroupMemberAvatarServerOverride(groupId, robotAccount, avatarUrl);

                // 刷新当前聊天页面的头像显示
                refreshChatAvatarDisplay();
            }
        };

        TUICore.callService("maiyou_robot_avatar_service", "fetch_robot_group_avatar", HttpUtils.createTextMap("groupId", groupId), cb);
    }

    private void refreshChatAvatarDisplay() {
        // 刷新当前聊天页面的头像显示，让新头像立即生效
        if (getActivity() == null) {
            return;
        }

        // The service callback's thread is not fixed, so the refresh is moved onto the UI thread.
        // notifyDataSetChanged rebinds every visible row so the overridden avatar appears at once.
        getActivity().runOnUiThread(() -> notifyChatAdapter());
    }

    /**
     * 打开群聊更多菜单或群资料页面
     */
    private void showMoreMenu(View view) {
        HashMap<String, Object> param = new HashMap<>();
        if (TUIChatUtils.isTopicGroup(chatInfo.getId())) {
            param.put("ChatTopicID", chatInfo.getId());
        } else {
            param.put("ChatGroupID", chatInfo.getId());
        }

        List<TUIExtensionInfo> extensionList = TUICore.getExtensionList("ChatNavigationMoreItemExtensionClassicID", param);
        if (!extensionList.isEmpty()) {
            // T sorts by descending weight, so weights 10 and 50 put the weight-50 extension first
            // and only that one is used.
            Collections.sort(extensionList, (lhs, rhs) -> T(lhs, rhs));
            TUIExtensionEventListener extensionListener = extensionList.get(0).getExtensionListener();
            if (extensionListener != null) {
                HashMap<String, Object> extensionParam = new HashMap<>();
                if (TUIChatUtils.isTopicGroup(chatInfo.getId())) {
                    extensionParam.put("ChatTopicID", chatInfo.getId());
                } else {
                    extensionParam.put("ChatGroupID", chatInfo.getId());
                }
                extensionParam.put("chatBackgroundUri", mChatBackgroundThumbnailUrl);
                extensionListener.onClicked(extensionParam);
            }
        } else {
            Intent intent;
            try {
                // The class is resolved by name at runtime. When it is absent, the built-in
                // GroupInfoActivity opens with the same extras.
                Class<?> forName = Class.forName("com.meldero.maiyou.chat.CustomGroupInfoActivity");
                intent = new Intent(getContext(), forName);
            } catch (ClassNotFoundException e) {
                intent = new Intent(getContext(), GroupInfoActivity.class);
            }
            intent.putExtra("group_id", chatInfo.getId());
            intent.putExtra("chatBackgroundUri", mChatBackgroundThumbnailUrl);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * 显示清除聊天记录确认对话框
     */
    private void showClearHistoryDialog(View view) {
        // The positive button clears the history through the presenter, and the negative button
        // runs a no-op listener.
        new TUIKitDialog(getContext()).builder().setCancelable(true).setCancelOutside(true)
                .setTitle(getContext().getString(com.tencent.qcloud.tuikit.tuichat.R.string.clear_msg_tip))
                .setDialogWidth(0.75f)
                .setPositiveButton(getContext().getString(R.string.sure), v -> clearChatHistory(v))
                .setNegativeButton(getContext().getString(R.string.cancel), v -> noOpClick(v))
                .show();
    }

    /**
     * 清除群聊历史消息
     */
    private void clearChatHistory(View view) {
        presenter.clearHistoryMessage();
    }

    /**
     * 处理用户不在群聊中的情况
     * 显示提示并关闭当前Activity
     */
    private void handleNotInGroup(String message) {
        // Posting puts the toast and finish on the UI thread, whatever thread delivered the group
        // event or the SDK callback.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        getActivity().runOnUiThread(() -> finishAfterToast(message));
    }

    /**
     * 检查并处理用户不在群聊中的情况
     */
    private void checkGroupMembership() {
        if (chatInfo == null || !isAdded()) {
            return;
        }

        final String groupId = chatInfo.getId();
        String currentUserId = TUILogin.getLoginUser();

        // Without a group id or a logged-in user there is nothing to check, so the screen stays
        // open.
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(currentUserId)) {
            return;
        }

        TUIChatLog.i(TAG, "checkGroupMembership: checking for groupId=" + groupId);

        // 获取群成员信息
        List<String> memberUserIDList = Collections.singletonList(currentUserId);
        V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, memberUserIDList, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> memberInfoList) {
                // 检查用户是否在群成员列表中
                if (memberInfoList == null || memberInfoList.isEmpty()) {
                    TUIChatLog.w(TAG, "checkGroupMembership: user not in group");
                    handleNotInGroup("您已不在该群聊中");
                }
            }

            @Override
            public void onError(int code, String desc) {
                ErrorLogger.logError("checkGroupMembership error: ", code, ", ", desc, TAG);
                // 错误码 10010 或 10007 视为不在群中
                if (code == 10010 || code == 10007) {
                    handleNotInGroup("您已不在该群聊中");
                }
            }
        });
    }

    /**
     * Sets the right icon's start margin to 28dp when the search icon is visible and 20dp
     * otherwise; at density 3 that is 84 or 60 px. It skips setLayoutParams when the margin
     * already matches, which avoids an extra layout pass.
     */
    private void adjustTitleBarActionSpacing() {
        if (titleBar == null) {
            return;
        }
        View titleRight = titleBar.getRightIcon();
        if (titleRight == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = titleRight.getLayoutParams();
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        View searchIcon = titleBar.getSearchIcon();
        boolean searchVisible = searchIcon != null && searchIcon.getVisibility() == View.VISIBLE;

        int startMargin = dpToPx(searchVisible ? 28 : 20);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        if (marginLayoutParams.getMarginStart() == startMargin) {
            return;
        }
        marginLayoutParams.setMarginStart(startMargin);
        titleRight.setLayoutParams(marginLayoutParams);
    }

    private void expandRightIconTouchArea(ImageView rightIcon) {
        final int cornerForced = 10;
        adjustTitleBarActionSpacing();
        // The right icon gets 10dp of extra hit area on its top, right and bottom, and none on its
        // left.
        expandTouchTarget(titleBar.getRightGroup(), rightIcon, 0, cornerForced, cornerForced, cornerForced);
    }

    private void expandTouchTarget(View container, View target, int dp) {
        expandTouchTarget(container, target, dp, dp, dp, dp);
    }

    /**
     * Converts every side to pixels now, then posts so the target's hit rect is read after layout.
     * A null container or target makes the call do nothing.
     */
    private void expandTouchTarget(View container, View target, int leftDp, int topDp, int rightDp, int bottomDp) {
        if (container == null || target == null) {
            return;
        }
        final int left = dpToPx(leftDp);
        final int top = dpToPx(topDp);
        final int right = dpToPx(rightDp);
        final int bottom = dpToPx(bottomDp);

        container.post(() -> applyTouchExpansion(target, left, top, right, bottom, container));
    }

    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel; for example, 10dp at density 2.625 gives 26.25 +
        // 0.5, which truncates to 26.
        return (int) (dp * density + 0.5f);
    }

    private static void applyTouchExpansion(View target, int left, int top, int right, int bottom, View container) {
        Rect rect = new Rect();
        // getHitRect gives the rect in the target parent's coordinates, which match the
        // container's only when the target is a direct child of the container.
        target.getHitRect(rect);
        rect.left -= left;
        rect.top -= top;
        rect.right += right;
        rect.bottom += bottom;
        TouchDelegate delegate = new TouchDelegate(rect, target);
        TouchDelegate existing = container.getTouchDelegate();
        // An existing MultiTouchDelegate is extended, and a plain existing delegate is wrapped
        // first so it keeps working. Each call appends, so repeated calls for the same target
        // stack more delegates.
        if (existing instanceof MultiTouchDelegate) {
            ((MultiTouchDelegate) existing).addDelegate(delegate);
        } else {
            MultiTouchDelegate multiTouchDelegate = new MultiTouchDelegate(container);
            if (existing != null) {
                multiTouchDelegate.addDelegate(existing);
            }
            multiTouchDelegate.addDelegate(delegate);
            container.setTouchDelegate(multiTouchDelegate);
        }
    }

    private static void noOpClick(@androidx.annotation.Nullable View source) {
    }

    private void notifyChatAdapter() {
        if (chatView != null && chatView.getMessageLayout() != null && chatView.getMessageLayout().getAdapter() != null) {
            chatView.getMessageLayout().getAdapter().notifyDataSetChanged();
        }
    }

    private void finishAfterToast(String message) {
        // Checked again because the fragment can be detached between posting and running.
        if (getActivity() != null && isAdded()) {
            ToastUtil.toastShortMessage(message);
            getActivity().finish();
        }
    }

    /**
     * Comparator for descending weight: a positive result when rhs is heavier places rhs first.
     */
    public static int T(TUIExtensionInfo lhs, TUIExtensionInfo rhs) {
        return rhs.getWeight() - lhs.getWeight();
    }
}
