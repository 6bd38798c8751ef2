/*
 * Builds the app's main screen: a horizontal tab strip and a ViewPager2 holding one fragment per
 * tab, under a shared title bar whose title, colours, search icon and pop-up menu are rewritten
 * each time switchTab runs. onCreate builds and sorts the tab list and gives the same order to the
 * tab adapter and the pager. It then registers local-broadcast receivers, an IM listener and a
 * chat-group event, and sends the launch intent through handleDeepLink and then selectInitialTab.
 * onResume first checks that the account, IM login and tokens are still valid, and sends the user
 * to the splash screen if they are not. It then re-adds the friendship listener and the workbench
 * receiver that onPause removes, and handles offline-push launches. switchTab saves the chosen
 * tab's tag in preferences, selectInitialTab reads it back when the intent names no tab, and
 * connectionState is shared by setupTitleBar and switchTab to pick the conversation title.
 */
package com.meldero.maiyou.main;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.meldero.maiyou.SplashActivity;
import com.meldero.maiyou.profile.ProfileFragment;
import com.meldero.maiyou.workbench.WorkbenchFragment;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUIThemeManager;
import com.tencent.qcloud.tuicore.push.OfflinePushExtBusinessInfo;
import com.tencent.qcloud.tuicore.push.OfflinePushExtInfo;
import com.tencent.qcloud.tuicore.util.TUIBuild;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.R;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.action.PopMenuAction;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.util.ScreenUtil;
import com.tencent.qcloud.tuikit.timcommon.util.ThreadUtils;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.TUIContactFragment;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragmentContainer;

import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.core.AccountManager;
import app.core.ActionCallback;
import app.core.AppLog;
import app.core.AttrResources;
import app.core.ChatGroupEvent;
import app.core.ChatType;
import app.core.ColorResources;
import app.core.ConsentApi;
import app.core.ConsentRecord;
import app.core.ConversationListManager;
import app.core.DeviceInfoHelper;
import app.core.DialogClickListener4;
import app.core.DimensionResources;
import app.core.DrawableResources;
import app.core.FriendshipListener;
import app.core.ImListenerRegistry;
import app.core.ConstantHolder;
import app.core.LayoutIds;
import app.core.ListUpdateTask;
import app.core.LocalBroadcast;
import app.core.MainActivityCallback;
import app.core.MainActivityClickListener;
import app.core.MainActivityTask;
import app.core.MainReceiver;
import app.core.MainTab;
import app.core.MultiTask;
import app.core.OfflinePushHandler;
import app.core.PagerFragmentAdapter;
import app.core.PermissionHelper;
import app.core.PolicyConsentManager;
import app.core.PopMenuController;
import app.core.ProtocolCheckCallback;
import app.core.PushLaunchState;
import app.core.RefreshCallback;
import app.core.RegistryItem;
import app.core.SortComparator;
import app.core.StringIds;
import app.core.TabAdapter;
import app.core.TabItemDecoration;
import app.core.TaskRunner;
import app.core.TokenManager;
import app.core.ViewIds;

/**
 * Demo主页面
 *
 * <p>本类作为应用程序的主界面，继承自BaseLightActivity，提供以下核心功能：
 *
 * <p>1. UI界面管理：
 * - 管理底部TabLayout，包含会话、工作台、通讯录、设置等页面
 * - 使用ViewPager2实现页面切换
 * - 管理标题栏，根据当前Tab显示不同的标题和操作按钮
 *
 * <p>2. 通知栏权限管理：
 * - 在Android 13+设备上检查POST_NOTIFICATIONS权限状态，协议均已确认后弹框请求一次
 *
 * <p>3. 好友申请监听：
 * - 通过V2TIMManager注册好友申请监听器，获取申请列表
 *
 * <p>4. 跳转逻辑：
 * - 处理深度链接、离线推送点击以及切换到工作台的请求
 */
public class MainActivity extends BaseLightActivity {
    // 当前的MainActivity实例，用于结束已在运行的实例
    public static WeakReference currentActivity;

    /** Finishes the running main screen, if any (after a logout, or to rebuild it). */
    public static void finishExisting() {
        // The weak reference is read once, so the null check and the finish act on the same
        // object; once the activity has been collected the reference yields null and nothing is
        // finished.
        Activity activity = currentActivity == null ? null : (Activity) currentActivity.get();
        // An instance that is already finishing is left alone, so finish is not issued a second
        // time.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * RecyclerView that draws the bottom tabs; positions passed to its adapter are indices into
     * tabs.
     */
    public TabRecyclerView tabList;         // 底部TabLayout组件
    public View navigationBar;              // 底部导航栏
    /**
     * Positions given to notifyItemChanged in refreshTab and switchTab come from tabs.indexOf, so
     * the adapter's item order has to match the sorted tabs list.
     */
    public TabAdapter tabAdapter;
    public MainActivityCallback pageCallback;
    public MainTab conversationTab;     // 会话Tab配置
    public MainTab workbenchTab;          // 社区Tab配置
    public MainTab contactTab;          // 通讯录Tab配置
    public MainTab profileTab;          // 设置Tab配置
    public MainTab blankTab;            // 占位Tab配置（用于隐藏某些页面）
    public TitleBarLayout titleBar;         // 顶部标题栏组件
    public PopMenuController popMenu;
    public ViewPager2 viewPager;            // 主内容区域的ViewPager2组件

    // Fragment实例集合
    public ArrayList fragments;             // ViewPager2的Fragment集合
    /**
     * Filled and sorted in onCreate; after the sort, a tab's index here is also its page index in
     * viewPager and its fragment index in fragments.
     */
    public ArrayList<MainTab> tabs;             // 所有Tab配置集合

    // 当前选中的Tab
    public MainTab currentTab;

    public MainReceiver unreadCountReceiver;     // 未读消息数广播接收器
    public MainReceiver recentCallsReceiver;     // 通话记录启用状态广播接收器
    /**
     * Created at most once per instance in onCreate; the same object is posted for adding to the
     * IM registry there and for removal in onDestroy.
     */
    public RegistryItem imListener;              // IM 连接状态监听器
    public PagerFragmentAdapter pagerAdapter;            // ViewPager2的适配器
    public MainReceiver tokenExpiredReceiver;    // Token过期广播接收器
    /**
     * Created in onResume and removed in onPause and onDestroy, so it only receives broadcasts
     * while the screen is in the foreground.
     */
    public MainReceiver workbenchSwitchReceiver; // Workbench页面切换广播接收器

    // 聊天组事件监听器
    public ChatGroupEvent chatGroupEvent;

    public final HashMap stateMap = new HashMap<>();

    //获取好友申请列表监听器
    public final FriendshipListener friendshipListener = new FriendshipListener(this);

    // 会话连接状态：0=正常, 1=连接中（显示"连接中..."）, 2=同步中（显示"加载中..."）, 3=连接失败（显示"连接已断开"）
    public int connectionState = 0;

    /**
     * 显示通知权限请求弹框
     */
    public static void showNotificationPermissionDialog(MainActivity activity) {
        // Only API 33 and later have the runtime notification permission; on older systems, or
        // when the permission is already granted, the method does nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU
                && PermissionHelper.checkPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // 检查协议确认状态
            try {
                // The prompt waits until both policy records exist locally; a missing record
                // returns before the asked flag is written, so a later call can still prompt.
                PolicyConsentManager manager = PolicyConsentManager.getInstance(activity);
                ConsentRecord privacy = manager.getConsentRecord("PRIVACY_POLICY");
                if (privacy == null) return;
                ConsentRecord terms = manager.getConsentRecord("TERMS_OF_SERVICE");
                if (terms == null) return;
            } catch (Throwable ignored) {
            }

            // If reading the consent records throws, the exception is swallowed and the flow
            // reaches this point as though both records were present.
            SharedPreferences sp = activity.getSharedPreferences("permission_prompt", MODE_PRIVATE);
            boolean asked = sp.getBoolean("asked_post_notifications", false);
            if (asked) return;

            // The flag is saved before the dialog is shown, so the prompt appears at most once for
            // the life of this preferences file, whatever button the user picks.
            sp.edit().putBoolean("asked_post_notifications", true).apply();

            // Back and outside touches cannot dismiss it, so one of the two buttons must be
            // pressed; the negative button has no listener and only closes the dialog.
            Dialog dialog = new AlertDialog.Builder(activity)
                    .setTitle("开启通知")
                    .setMessage("用于接收消息提醒、系统通知等。你可随时在系统设置中关闭。")
                    .setPositiveButton("允许", new DialogClickListener4(activity, 2))
                    .setNegativeButton("暂不", null)
                    .setCancelable(false)
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * 如果已有 MainActivity 实例在运行，则结束它
     */
    public static void finishIfRunning() {
        // Same purpose as finishExisting, but without the isFinishing check, and the cast requires
        // the referenced object to be a MainActivity.
        Reference reference = currentActivity;
        if (reference != null && reference.get() != null) {
            ((MainActivity) currentActivity.get()).finish();
        }
    }

    /**
     * 完成Activity并取消过渡动画
     */
    @Override
    public final void finish() {
        // After super.finish the pending transition is set to 0, 0 so the screen closes without
        // animation; every finish in this class, including those from onKeyDown and onResume,
        // comes through here.
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 设置标题栏右侧图标的左侧间距
     * @param hasSearch 是否显示搜索图标
     */
    public final void setRightIconMargin(boolean hasSearch) {
        // The method is a no-op when the title bar has no right icon or its layout params carry no
        // margins.
        View rightIcon = titleBar.getRightIcon();
        if (rightIcon == null) return;

        ViewGroup.LayoutParams layoutParams = rightIcon.getLayoutParams();
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) return;

        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;

        // 如果显示搜索图标，增大左侧间距；否则保持正常间距
        int targetStartMarginDp = hasSearch ? 36 : 20;
        // Converts dp to pixels for the current screen; at density 3.0, 36 dp is about 108 px and
        // 20 dp about 60 px.
        int targetStartMarginPx = ScreenUtil.dip2px(targetStartMarginDp);

        // Layout params are applied again only when the margin really changes, which avoids a
        // needless relayout on each tab switch.
        if (marginLayoutParams.getMarginStart() != targetStartMarginPx) {
            marginLayoutParams.setMarginStart(targetStartMarginPx);
            rightIcon.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * 检查协议确认状态
     */
    public final void checkAgreements() {
        // Both protocol checks receive the same final callback, results map, list and one-element
        // counter array, so they share one mutable state; an int array is used because a local int
        // could not be changed through a shared reference.
        PolicyConsentManager manager = PolicyConsentManager.getInstance(this);

        // 创建回调
        MultiTask callback = new MultiTask(this, 18, manager);

        // 两个协议的检查共享结果集合和完成计数
        HashMap results = new HashMap<>();
        ArrayList list = new ArrayList<>();
        int[] finishedCount = {0};

        // 检查隐私政策
        ProtocolCheckCallback privacyCallback = new ProtocolCheckCallback(manager, results, finishedCount, list, callback, 0);
        // The locally stored version, or null when no record exists yet, is passed to
        // checkProtocolStatus together with the protocol key.
        ConsentRecord privacy = manager.getConsentRecord("PRIVACY_POLICY");
        String privacyVersion = privacy != null ? privacy.version : null;
        ((ConsentApi) manager.store).checkProtocolStatus("PRIVACY_POLICY", privacyVersion, new MultiTask(manager, 28, privacyCallback));

        // 检查服务协议
        ProtocolCheckCallback termsCallback = new ProtocolCheckCallback(manager, results, finishedCount, list, callback, 1);
        ConsentRecord terms = manager.getConsentRecord("TERMS_OF_SERVICE");
        String termsVersion = terms != null ? terms.version : null;
        ((ConsentApi) manager.store).checkProtocolStatus("TERMS_OF_SERVICE", termsVersion, new MultiTask(manager, 28, termsCallback));
    }

    /**
     * 更新标题栏搜索图标
     */
    public final void updateSearchIcon(MainActivityClickListener listener) {
        // Nothing happens when the title bar offers no search icon view.
        ImageView img = titleBar.getSearchIcon();
        if (img == null) {
            return;
        }
        // A null listener hides the icon, drops its click handler and restores the 20 dp margin; a
        // listener shows the icon square at demo_title_bar_icon_size and widens the right icon's
        // start margin to 36 dp.
        if (listener == null) {
            img.setVisibility(View.GONE);
            img.setOnClickListener(null);
            setRightIconMargin(false); // 搜索图标隐藏时，恢复默认间距
        } else {
            img.setVisibility(View.VISIBLE);
            img.setImageResource(DrawableResources.demo_search_icon);
            int iconSize = getResources().getDimensionPixelSize(DimensionResources.demo_title_bar_icon_size);
            ViewGroup.LayoutParams params = img.getLayoutParams();
            params.width = iconSize;
            params.height = iconSize;
            img.setLayoutParams(params);
            img.setOnClickListener(listener);
            setRightIconMargin(true); // 搜索图标显示时，增大间距
        }
    }

    /**
     * 处理深度链接
     *
     * <p>解析深度链接中的参数，包含用户或群组信息时跳转到添加好友/群聊页面，否则打开官网。
     *
     * @param intent 包含深度链接数据的Intent
     */
    public final void handleDeepLink(Intent intent) {
        // A null intent, a missing data URI, a scheme other than http or https, or any other host
        // all leave the method without doing anything.
        if (intent == null) return;
        Uri data = intent.getData();
        if (data == null) return;

        String scheme = data.getScheme();
        String host = data.getHost();
        String path = data.getPath();

        // 处理官网域名下的链接
        if (("https".equals(scheme) || "http".equals(scheme)) && "official-site.example".equals(host)) {
            // parseUrl returns a MultiTask whose payload is cast to the ChatType and whose owner
            // is cast to the id string; both casts are unchecked.
            MultiTask result = DeviceInfoHelper.parseUrl(data.toString());
            // 如果是添加好友链接
            if ((ChatType) result.payload == ChatType.USER && !TextUtils.isEmpty((String) result.owner)) {
                // The user and group branches build the same bundle for AddMoreActivity, with the
                // id prefilled and auto_search on; only isGroup differs.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isGroup", false);
                bundle.putString("prefill_id", (String) result.owner);
                bundle.putBoolean("auto_search", true);
                TUICore.startActivity("AddMoreActivity", bundle);
                return;
            }
            // 如果是添加群聊链接
            else if((ChatType) result.payload == ChatType.GROUP && !TextUtils.isEmpty((String) result.owner))
            {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isGroup", true);
                bundle.putString("prefill_id", (String) result.owner);
                bundle.putBoolean("auto_search", true);
                TUICore.startActivity("AddMoreActivity", bundle);
                return;
            }
            // 其他链接，尝试用浏览器打开官网
            else {
                // Any other link on this host, including a user or group link with an empty id,
                // opens the site root in a browser; a failure such as having no app to handle the
                // link is logged instead of thrown.
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://official-site.example"));
                    startActivity(browserIntent);
                } catch (Exception e) {
                    AppLog.error("MainActivity", "Failed to open official website: " + e.getMessage());
                }
                return;
            }
        }
    }

    /**
     * 选择初始Tab
     *
     * <p>根据Intent中的参数选择初始显示的Tab页面，否则恢复上次选中的Tab。
     */
    public final void selectInitialTab() {
        // Order of choice: the workbench action first, then a valid imMainItemSelected index, then
        // the tag saved in preferences, then conversationTab.
        Intent intent = getIntent();
        if (intent != null) {
            // 检查是否是切换到工作台的请求
            String action = intent.getAction();
            if ("action_switch_to_workbench".equals(action)) {
                String workbenchGroupId = intent.getStringExtra("extra_workbench_group_id");
                // 切换到工作台 Tab
                switchTab(workbenchTab);
                // 如果有指定群组ID，发送广播通知 WorkbenchFragment 切换到指定群组
                if (!TextUtils.isEmpty(workbenchGroupId)) {
                    // Here the group broadcast goes out right after switchTab, whereas onNewIntent
                    // delays it by 300 ms.
                    Intent switchGroupIntent = new Intent("action_switch_workbench_group");
                    switchGroupIntent.putExtra("extra_group_id", workbenchGroupId);
                    LocalBroadcast.getInstance(this).sendBroadcast(switchGroupIntent);
                }
                return;
            }
            
            // The default of -1 and any index outside 0 to tabs.size() - 1 fall through to the
            // saved tag; with four tabs, an extra of 2 selects tabs.get(2).
            int tabIndex = intent.getIntExtra("imMainItemSelected", -1);
            if (tabIndex >= 0 && tabIndex < tabs.size()) {
                MainTab selectedTab = tabs.get(tabIndex);
                switchTab(selectedTab);
                // 如果切换到 Workbench Tab，检查 Intent 中是否有群组ID参数
                if (tabIndex == 1) { // Workbench 在索引1
                    // The group id extra is only looked at when the index is 1; other indices
                    // ignore it.
                    String workbenchGroupId = intent.getStringExtra("extra_workbench_group_id");
                    if (!TextUtils.isEmpty(workbenchGroupId)) {
                        // 发送广播通知 WorkbenchFragment 切换到指定群组
                        Intent switchGroupIntent = new Intent("action_switch_workbench_group");
                        switchGroupIntent.putExtra("extra_group_id", workbenchGroupId);
                        LocalBroadcast.getInstance(this).sendBroadcast(switchGroupIntent);
                    }
                }
                return;
            }
        }

        // The default "conversation" equals conversationTab's tag, and a saved tag that matches no
        // tab also ends on conversationTab.
        SharedPreferences sp = getSharedPreferences("main_ui_state", MODE_PRIVATE);
        String savedTag = sp.getString("selected_main_tab", "conversation");
        MainTab target = null;
        for (MainTab item : tabs) {
            if (TextUtils.equals(item.tag, savedTag)) {
                target = item;
                break;
            }
        }
        switchTab(target != null ? target : conversationTab);
    }

    /**
     * 配置标题栏
     *
     * <p>根据应用的主机类型配置标题栏的样式和行为。
     *
     * <p>如果是Rtcube模式，则显示首页图标并设置点击事件；
     * 两种模式下都会刷新设置Tab的标题。
     */
    public final void configureTitleBar() {
        // Both branches set the settings title and refresh the profile tab; only host type 1 also
        // shows the left icon group with a home icon of 40 by 32 dp and a click listener.
        if (TUIConfig.getTUIHostType() != 1) { // 1: Rtcube 宿主
            profileTab.titleRes = StringIds.demo_main_tab_settings_tab_text;
            refreshTab(profileTab);
        } else {
            titleBar.getLeftGroup().setVisibility(View.VISIBLE);
            ImageView leftIcon = titleBar.getLeftIcon();
            leftIcon.setBackgroundResource(R.drawable.common_title_bar_home_icon);
            // dip2px turns the fixed sizes into pixels; at density 2.0 this gives about 80 by 64
            // px.
            int width = ScreenUtil.dip2px(40);
            int height = ScreenUtil.dip2px(32);
            ViewGroup.LayoutParams params = leftIcon.getLayoutParams();
            params.width = width;
            params.height = height;
            leftIcon.setLayoutParams(params);
            titleBar.setOnLeftClickListener(new MainActivityClickListener(this, 0));
            profileTab.titleRes = StringIds.demo_main_tab_settings_tab_text;
            refreshTab(profileTab);
        }
    }

    /**
     * Activity创建时的生命周期回调
     *
     * <p>主要执行的操作包括：
     * - 记录当前实例；
     * - 初始化UI组件和布局；
     * - 设置标题栏和Tab切换；
     * - 注册各种监听器；
     * - 检查协议确认状态；
     * - 处理深度链接和初始Tab。
     *
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the activity base is ready before the window and views are
        // touched.
        super.onCreate(savedInstanceState);
        // A weak reference lets the static finish helpers reach this instance without keeping it
        // in memory after it is destroyed.
        currentActivity = new WeakReference(this);
        // 设置状态栏为白色背景
        getWindow().setStatusBarColor(Color.WHITE);
        // 设置底部导航栏为白色背景，与状态栏保持一致
        getWindow().setNavigationBarColor(Color.WHITE);
        // The layout has to be set before the findViewById calls below, which would otherwise
        // return null.
        setContentView(LayoutIds.main_activity);
        // 标题栏
        titleBar = findViewById(ViewIds.main_title_bar);
        navigationBar = findViewById(ViewIds.main_navigation_bar);
        // 适配标题栏
        int iconSize = getResources().getDimensionPixelSize(DimensionResources.demo_title_bar_icon_size);
        // The left and right icons are capped at the shared icon dimension so they cannot grow
        // past it.
        titleBar.getLeftIcon().setMaxHeight(iconSize);
        titleBar.getLeftIcon().setMaxWidth(iconSize);
        titleBar.getRightIcon().setMaxHeight(iconSize);
        titleBar.getRightIcon().setMaxWidth(iconSize);
        // The title bar's own right-click listener is cleared, and the click handler is put
        // directly on the right icon view.
        titleBar.setOnRightClickListener(null);
        titleBar.getRightIcon().setClickable(true);
        titleBar.getRightIcon().setFocusable(true);
        titleBar.getRightIcon().setOnClickListener(new MainActivityClickListener(this,3));

        // Tab配置集合
        tabs = new ArrayList<>();
        // 定义Tab页面 - 会话
        conversationTab = new MainTab();
        conversationTab.normalBackgroundRes = AttrResources.demo_main_tab_conversation_normal_bg;
        conversationTab.selectedBackgroundRes = AttrResources.demo_main_tab_conversation_selected_bg;
        conversationTab.titleRes = StringIds.tab_conversation_tab_text;
        conversationTab.fragment = new TUIConversationFragmentContainer();
        conversationTab.tag = "conversation";
        conversationTab.showBadge = true;
        conversationTab.keepAlive = true;
        conversationTab.priority = 100; // 会话列表优先级最高
        // Tabs are added with priorities 100, 90 and 80, while profileTab keeps MainTab's default
        // priority; the sort below fixes the final order.
        tabs.add(conversationTab);

        // 定义Tab页面 - 社区（在通讯录前面）
        workbenchTab = new MainTab();
        workbenchTab.normalBackgroundRes = AttrResources.demo_main_tab_community_normal_bg;
        workbenchTab.selectedBackgroundRes = AttrResources.demo_main_tab_community_selected_bg;
        workbenchTab.titleRes = StringIds.tab_workbench_tab_text;
        workbenchTab.fragment = new WorkbenchFragment();
        workbenchTab.tag = "workbench";
        workbenchTab.priority = 90;                                                                        // 优先级低于会话列表，高于通讯录
        tabs.add(workbenchTab);

        // 定义Tab页面 - 通讯录
        contactTab = new MainTab();
        contactTab.normalBackgroundRes = AttrResources.demo_main_tab_contact_normal_bg;
        contactTab.selectedBackgroundRes = AttrResources.demo_main_tab_contact_selected_bg;
        contactTab.titleRes = StringIds.tab_contact_tab_text;
        contactTab.fragment = new TUIContactFragment();
        contactTab.tag = "contacts";
        contactTab.priority = 80; // 优先级低于社区
        contactTab.showBadge = true; // 显示新好友角标
        tabs.add(contactTab);

        // 定义Tab页面 - 设置
        profileTab = new MainTab();
        profileTab.normalBackgroundRes = AttrResources.demo_main_tab_profile_normal_bg;
        profileTab.selectedBackgroundRes = AttrResources.demo_main_tab_profile_selected_bg;
        profileTab.titleRes = StringIds.demo_main_tab_settings_tab_text;
        profileTab.fragment = new ProfileFragment();
        profileTab.tag = "profile";
        tabs.add(profileTab);

        // 按照优先级排序Tab（优先级高的在前）
        Collections.sort(tabs, new SortComparator(3));

        // 创建定制TabLayout组件
        tabList = findViewById(ViewIds.tab_list);
        // The tab strip is laid out horizontally with a custom item decoration, and the adapter
        // gets this activity to read its tab state.
        tabList.interceptEnabled = false;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        tabList.setLayoutManager(layoutManager);
        tabList.addItemDecoration(new TabItemDecoration(this));
        tabAdapter = new TabAdapter(this);
        tabList.setAdapter(tabAdapter);
        // Tab创建ViewPager2管理Fragment
        fragments = new ArrayList();
        // The fragment list is built after the sort, so fragment i belongs to tabs.get(i);
        // switchTab depends on this by using one index for both the adapter and the pager.
        Iterator<MainTab> iterator = tabs.iterator();
        while (iterator.hasNext()) {
            MainTab item = iterator.next();
            fragments.add(item.fragment);
        }
        viewPager = findViewById(ViewIds.view_pager);
        pagerAdapter = new PagerFragmentAdapter(this);
        // The pager adapter holds this same list object rather than its own.
        pagerAdapter.fragments = fragments;
        viewPager.setUserInputEnabled(false);    // 禁用滑动切换Tab
        // A limit of 5 is above the four tabs, so each page stays alive once it has been created.
        viewPager.setOffscreenPageLimit(5);      // 设置离屏页面缓存数量，提高切换性能
        viewPager.setAdapter(pagerAdapter);

        // Kept as a field; a separate MainActivityCallback with mode 0 is created for
        // friend-application loading.
        pageCallback = new MainActivityCallback(this, 1);
        // 设置标题栏
        setupTitleBar();

        // 注册broadcast接收获取首页会话未读数事件
        unreadCountReceiver = new MainReceiver(this, 0);
        // Each receiver gets its own filter with one action, and the number passed to MainReceiver
        // selects which broadcast it handles.
        IntentFilter filter = new IntentFilter();
        filter.addAction("conversation_unread_count_action");
        LocalBroadcast.getInstance(this).registerReceiver(unreadCountReceiver, filter);

        // 注册broadcast接收器，监听通话记录模块启用状态变化
        recentCallsReceiver = new MainReceiver(this, 1);
        IntentFilter recentCallsFilter = new IntentFilter();
        recentCallsFilter.addAction("recent_calls_enable_action");
        LocalBroadcast.getInstance(this).registerReceiver(recentCallsReceiver, recentCallsFilter);

        // 注册Token过期广播接收器
        tokenExpiredReceiver = new MainReceiver(this, 2);
        IntentFilter tokenFilter = new IntentFilter();
        tokenFilter.addAction("com.meldero.maiyou.ACTION_TOKEN_EXPIRED");
        LocalBroadcast.getInstance(this).registerReceiver(tokenExpiredReceiver, tokenFilter);

        // 注册 IM 监听器实现连接状态同步
        if (imListener == null) {
            // The null check keeps a single listener per instance even if onCreate's registration
            // code runs again.
            imListener = new RegistryItem(this);
        }
        // Adding the listener is posted to the UI thread through ListUpdateTask with mode 1;
        // onDestroy posts the same listener with mode 0.
        ImListenerRegistry registry = ConstantHolder.empty;
        RegistryItem listener = imListener;
        if (listener != null) {
            // 在主线程中添加监听器
            ThreadUtils.runOnUiThread(new ListUpdateTask(registry, listener, 1));
        }

        // The deep link is handled before the tab is chosen; both read the launch intent, which
        // onNewIntent later replaces with setIntent.
        handleDeepLink(getIntent());
        selectInitialTab();

        // 初始化聊天组事件监听器并注册
        if (chatGroupEvent == null) {
            // Guarded by null and cleared in onDestroy, so each instance registers the chat-group
            // event only once.
            chatGroupEvent = new ChatGroupEvent(this);
            TUICore.registerEvent("TUIContact_CreateChatGroup", "CreateChatGroup", chatGroupEvent);
        }

        // 检查协议是否都已确认
        checkAgreements();

        // 延迟到Activity完全启动后再检查权限，避免阻塞
        getWindow().getDecorView().post(new MainActivityTask(this, 1));
    }

    /**
     * Activity销毁时的生命周期回调
     *
     * <p>清理资源和注销监听器，避免内存泄漏。
     *
     * <p>主要执行的操作包括：
     * - 注销广播接收器；
     * - 注销聊天组事件监听器；
     * - 注销IM监听器。
     */
    @Override
    public final void onDestroy() {
        // Each receiver is unregistered only if its field is set and the field is then cleared, so
        // no receiver is unregistered twice; workbenchSwitchReceiver is usually already null
        // because onPause clears it.
        super.onDestroy();
        if (unreadCountReceiver != null) {
            LocalBroadcast.getInstance(this).unregisterReceiver(unreadCountReceiver);
            unreadCountReceiver = null;
        }
        if (recentCallsReceiver != null) {
            LocalBroadcast.getInstance(this).unregisterReceiver(recentCallsReceiver);
            recentCallsReceiver = null;
        }
        if (tokenExpiredReceiver != null) {
            LocalBroadcast.getInstance(this).unregisterReceiver(tokenExpiredReceiver);
            tokenExpiredReceiver = null;
        }
        if (workbenchSwitchReceiver != null) {
            LocalBroadcast.getInstance(this).unregisterReceiver(workbenchSwitchReceiver);
            workbenchSwitchReceiver = null;
        }
        
        // 注销聊天组事件监听器
        if (chatGroupEvent != null) {
            TUICore.unRegisterEvent(chatGroupEvent);
            chatGroupEvent = null;
        }

        // 注销 IM 监听器
        RegistryItem listener = imListener;
        // Removal is posted to the UI thread with the same listener object that onCreate added;
        // the imListener field itself is not cleared here.
        if (listener != null) {
            ImListenerRegistry registry = ConstantHolder.empty;
            ThreadUtils.runOnUiThread(new ListUpdateTask(registry, listener, 0));
        }
    }

    /**
     * 处理按键事件
     *
     * <p>按下返回键时关闭主页面。
     *
     * @param keyCode 按键代码
     * @param event 按键事件
     * @return 父类的处理结果
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen at once, through the no-animation finish above, and the key
        // event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish(); 
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 处理新的Intent
     *
     * <p>处理切换到工作台的请求、深度链接，并重新选择Tab。
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, in selectInitialTab and in onResume's push
        // handling, see this intent instead of the launch one.
        setIntent(intent);
        // 检查是否是切换到工作台的请求
        String action = intent != null ? intent.getAction() : null;
        // For the workbench action, the group broadcast is posted through a Handler on the main
        // thread with a 300 ms delay, and deep-link and tab handling are skipped.
        if ("action_switch_to_workbench".equals(action)) {
            String workbenchGroupId = intent.getStringExtra("extra_workbench_group_id");
            // 切换到工作台 Tab
            switchTab(workbenchTab);
            // 如果有指定群组ID，发送广播通知 WorkbenchFragment 切换到指定群组
            if (!TextUtils.isEmpty(workbenchGroupId)) {
                // 延迟发送广播，确保 fragment 已经切换完成
                new Handler().postDelayed(new TaskRunner(this, 29, workbenchGroupId), 300);
            }
            return;
        }
        // Other intents take the same path as onCreate: deep link first, then the initial tab
        // choice.
        handleDeepLink(intent);
        selectInitialTab();
    }

    /**
     * Activity暂停时的生命周期回调
     *
     * <p>移除好友申请监听器和 workbench 切换广播接收器。
     */
    @Override
    public final void onPause() {
        super.onPause();
        
        // Any failure from getInstance is logged and swallowed so that pausing cannot throw.
        try {
            ConversationListManager.getInstance(getApplicationContext());
        } catch (Throwable th) {
            AppLog.error("MainActivity", "Failed to clear conversation list visibility: " + th.getMessage());
        }

        // The friend listener is added in onResume and removed here, so friend events only arrive
        // while the screen is resumed.
        V2TIMManager.getFriendshipManager().removeFriendListener(friendshipListener);
        // 移除 workbench 切换广播接收器
        if (workbenchSwitchReceiver != null) {
            LocalBroadcast.getInstance(this).unregisterReceiver(workbenchSwitchReceiver);
            workbenchSwitchReceiver = null;
        }
    }

    /**
     * 通知权限请求结果回调
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 11001 is handled; an empty grantResults array, such as from an
        // interrupted request, counts as not granted.
        if (requestCode == 11001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ToastUtil.toastShortMessage("通知已开启");
            } else {
                ToastUtil.toastShortMessage("通知未开启，可能收不到消息提醒，可在系统设置中开启");
            }
        }
    }

    /**
     * Activity恢复时的生命周期回调
     *
     * <p>主要执行的操作包括：
     * - 检查App存活状态，如果App已经死亡，则重新启动SplashActivity进入登陆界面；
     * - 检查token状态，必要时刷新或返回登录页；
     * - 注册好友申请监听器并加载好友申请列表；
     * - 处理离线推送点击；
     * - 注册 workbench 切换广播接收器。
     */
    @Override
    public final void onResume() {
        // The checks run in order (user id, then IM login status, then token); the first failure
        // skips the remaining checks and marks the app as not alive.
        super.onResume();

        // 检查App存活状态：如果App已经死亡，则重新启动SplashActivity
        boolean appAlive = true;
        AccountManager userInfo = AccountManager.getInstance();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            appAlive = false;
            AppLog.error("MainActivity", "UserInfo丢失: userId为空");
        } else {
            // 验证IM SDK是否还在登录状态
            int imLoginStatus = V2TIMManager.getInstance().getLoginStatus();
            if (imLoginStatus != V2TIMManager.V2TIM_STATUS_LOGINED) {
                // App已被杀死，IM SDK不是登录状态
                appAlive = false;
                AppLog.error("MainActivity", "IM SDK未登录: loginStatus=" + imLoginStatus + ", userId=" + userInfo.getUserId());
            } else {
                // 验证Token是否还有效
                TokenManager tokenManager = TokenManager.getInstance(this);
                if (!tokenManager.isLoggedIn()) {
                    appAlive = false;
                    AppLog.error("MainActivity", "TokenManager无有效token");
                }
            }
        }

        if (!appAlive) {
            // App已被杀死，用户数据丢失，重新初始化
            AppLog.warn("MainActivity", "检测到应用进程被杀死，用户数据丢失，重新初始化");
            Intent splashIntent = new Intent(this, SplashActivity.class);
            // NEW_TASK with CLEAR_TASK removes the whole task so the splash screen starts alone,
            // and the return stops the rest of onResume from running.
            splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(splashIntent);
            finish();
            return;
        }

        // 检测token是否过期
        // refreshToken即将过期时尝试刷新；如果refreshToken已过期，跳转到登录页
        TokenManager tokenManager = TokenManager.getInstance(this);
        if (!tokenManager.isLoggedIn()) {
            // token已失效，跳转到登录页
            AppLog.warn("MainActivity", "应用恢复时发现token已失效，返回登录页");
            // The move to the login page is posted with MainActivityTask mode 0, and onResume
            // carries on afterwards, still registering listeners and handling push data.
            runOnUiThread(new MainActivityTask(this, 0));
        } else {
            // The remaining refresh-token lifetime, in seconds, decides between refreshing the
            // access token, doing nothing (seven days or more) and returning to login.
            long refreshRemaining = tokenManager.getRefreshTokenRemainingSeconds();
            // 转换为天数
            long refreshDay = refreshRemaining / 86400;
            // 7天 = 604800
            long threshold = 86400 * 7;

            // The threshold is 604800 (7 days), so a refresh runs whenever under 7 days but more
            // than zero seconds remain; for example 259200 seconds (3 days) or 200 seconds both
            // trigger one. Zero or less sends the user to the login page.
            if (refreshRemaining > 0 && refreshRemaining < threshold) {
                // refreshToken即将过期，刷新token
                tokenManager.refreshAccessToken(new RefreshCallback(this, 2));
            } else if (refreshRemaining <= 0) {
                // refreshToken已过期，跳转到登录页
                AppLog.warn("MainActivity", "应用恢复时发现refreshToken已过期（剩余" + refreshRemaining + "秒）");
                runOnUiThread(new MainActivityTask(this, 0));
            }
        }

        // 注册好友申请监听器
        V2TIMManager.getFriendshipManager().addFriendListener(friendshipListener);
        // The friend application list is fetched again on every resume, after the listener has
        // been added.
        loadFriendApplications();

        Intent intent = getIntent();
        if (intent != null) {
            // With launchType 0 the push extras are parsed here; any other launchType passes the
            // raw "ext" string to OfflinePushHandler.handleOfflinePush.
            if (PushLaunchState.getInstance().launchType == 0) {
                final ActionCallback callback = new ActionCallback(this, 0);

                Context context = ServiceInitializer.getAppContext();
                int loginStatus = V2TIMManager.getInstance().getLoginStatus();
                // When IM is logged out, host type 1 sends the intent in a login event; otherwise
                // the splash action starts in a new task with this intent's extras copied, and the
                // callback gets false.
                if (loginStatus == V2TIMManager.V2TIM_STATUS_LOGOUT) {

                    if (TUIConfig.getTUIHostType() == 1) { // 1: Rtcube 宿主
                        AppLog.error("sz2", "rtcube not logined");
                        HashMap<String, Object> param = new HashMap<>();
                        param.put("offlinePushIntentData", intent);
                        TUICore.notifyEvent("notifyRTCubeEventKey", "notifyRTCubeLoginSubKey", param);
                    } else {
                        Intent mainIntent = new Intent();
                        mainIntent.setAction("com.tencent.qloud.splash");
                        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        mainIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        mainIntent.putExtras(intent);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mainIntent);
                        callback.onResult(false);
                    }
                } else {
                    // 解析离线推送的额外数据
                    OfflinePushExtInfo offlinPushInfo = null;

                    Bundle bundle = intent.getExtras();

                    if (bundle != null) {
                        // A non-empty "ext" extra is parsed directly; only when it is empty are
                        // the device brand and manufacturer checked for vendor-specific extras.
                        String ext = bundle.getString("ext");
                        if (TextUtils.isEmpty(ext)) {
                            // 尝试小米离线推送
                            boolean isMIPushEnabled = "xiaomi".equalsIgnoreCase(TUIBuild.getBrand()) || "xiaomi".equalsIgnoreCase(TUIBuild.getManufacturer());
                            if (isMIPushEnabled) {
                                Map extMap = null;
                                try {
                                    // The message object under "key_message" is asked for its
                                    // extras through reflection; any failure, such as a missing
                                    // key or method, is logged, and the map stays null and becomes
                                    // an empty string.
                                    Serializable serializable = bundle.getSerializable("key_message");
                                    Method getExtraMethod = serializable.getClass().getMethod("getExtra");
                                    extMap = (Map) getExtraMethod.invoke(serializable);
                                } catch (Exception e) {
                                    AppLog.error("ab0", "getXiaomiMessage e = " + e);
                                }
                                String value;
                                if (extMap == null) {
                                    AppLog.error("ab0", "getXiaomiMessage is null");
                                    value = "";
                                } else {
                                    value = extMap.get("ext").toString();
                                }
                                offlinPushInfo = DeviceInfoHelper.parseExtInfo(value);
                            } else {
                                // 判断是否是OPPO离线推送
                                boolean isOPPOPushEnabled = "oppo".equalsIgnoreCase(TUIBuild.getBrand())
                                    || "realme".equalsIgnoreCase(TUIBuild.getBrand())
                                    || "oneplus".equalsIgnoreCase(TUIBuild.getBrand())
                                    || "oppo".equalsIgnoreCase(TUIBuild.getManufacturer())
                                    || "realme".equalsIgnoreCase(TUIBuild.getManufacturer())
                                    || "oneplus".equalsIgnoreCase(TUIBuild.getManufacturer());
                                if (isOPPOPushEnabled) {
                                    String entity = null;
                                    // The bundle keys are scanned for "entity" and its value's
                                    // text is kept; with no such key, offlinPushInfo stays null
                                    // and no chat is opened.
                                    Set<String> keys = bundle.keySet();
                                    if (keys != null) {
                                        for (String key : keys) {
                                            Object value = bundle.get(key);
                                            if (TextUtils.equals("entity", key)) {
                                                entity = value.toString();
                                                break;
                                            }
                                        }
                                    }
                                    if (!TextUtils.isEmpty(entity)) {
                                        OfflinePushExtInfo offlinePushExtInfo = new OfflinePushExtInfo();
                                        OfflinePushExtBusinessInfo offlinePushBusinessInfo = null;
                                        try {
                                            // Gson maps the JSON entity onto
                                            // OfflinePushExtBusinessInfo; a parse error is logged
                                            // and leaves the business info null, so buildExtInfo
                                            // is skipped.
                                            offlinePushBusinessInfo = new Gson().fromJson(entity, OfflinePushExtBusinessInfo.class);
                                        } catch (Exception e) {
                                            AppLog.warn("ab0", "getOPPOOfflinePushExtInfo: " + e.getMessage());
                                        }
                                        if (offlinePushBusinessInfo != null) {
                                            offlinePushExtInfo.setBusinessInfo(offlinePushBusinessInfo);
                                            offlinPushInfo = DeviceInfoHelper.buildExtInfo(offlinePushExtInfo);
                                        }
                                    }
                                }
                            }
                        } else {
                            offlinPushInfo = DeviceInfoHelper.parseExtInfo(ext);
                        }
                    }

                    // Parsed push data reports true to the callback and cancels all notifications
                    // this app has posted before any chat is opened.
                    if (offlinPushInfo != null) {
                        callback.onResult(true);
                        // 取消掉所有通知
                        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        if (nm != null) {
                            nm.cancelAll();
                        }
                        String msgId = offlinPushInfo.getBusinessInfo().getSenderId();
                        int action = offlinPushInfo.getBusinessInfo().getChatAction();
                        // 1: 打开聊天
                        if (action == 1 && !TextUtils.isEmpty(msgId)) {
                            String senderNickName = offlinPushInfo.getBusinessInfo().getSenderNickName();
                            OfflinePushHandler.openChat(offlinPushInfo.getBusinessInfo().getChatType(), msgId, senderNickName);
                        }
                    }
                }
            } else {
                // The raw "ext" extra, possibly null, goes to the handler together with a mode 1
                // callback.
                String param = intent.getStringExtra("ext");
                OfflinePushHandler.handleOfflinePush(param, new ActionCallback(this, 1));
            }
        }

        updateConversationListVisibility();

        // 在 onResume 中重新注册 workbench 切换广播接收器（因为在 onPause 中被移除了）
        if (workbenchSwitchReceiver == null) {
            // Created again on every resume because onPause removes it and sets the field to null.
            workbenchSwitchReceiver = new MainReceiver(this, 3);
            IntentFilter workbenchFilter = new IntentFilter();
            workbenchFilter.addAction("action_switch_to_workbench");
            LocalBroadcast.getInstance(this).registerReceiver(workbenchSwitchReceiver, workbenchFilter);
        }
    }

    /**
     * 刷新Tab显示
     *
     * @param tab 要刷新的Tab配置
     */
    public final void refreshTab(MainTab tab) {
        // indexOf compares with equals; a tab that is not in the list gives -1 and nothing is
        // redrawn.
        int position = tabs.indexOf(tab);
        if (position == -1) {
            return;
        }

        tabAdapter.notifyItemChanged(position);
    }

    /**
     * 设置标题栏
     *
     * <p>根据当前网络连接状态设置标题栏初始内容，包括标题文本和右侧操作按钮。
     */
    public final void setupTitleBar() {
        // isConnected also stays false when there is no ConnectivityManager or
        // getActiveNetworkInfo throws, and that case leads to state 3 and the disconnected title.
        boolean isConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = null;
            try {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (Exception e) {
                // ignore
            }
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                isConnected = true;
            } else {
                isConnected = false;
            }
        }

        // connectionState here comes only from network presence (0 or 3); the connecting and
        // loading states 1 and 2 are never set by this method.
        if (isConnected) {
            connectionState = 0;
            showConversationTitle();
        } else {
            connectionState = 3;
            showDisconnectedTitle();
        }

        titleBar.setBackgroundColor(getResources().getColor(ColorResources.colorWhite));
        titleBar.getLeftGroup().setVisibility(View.VISIBLE);
        titleBar.getLeftIcon().setVisibility(View.GONE);
        titleBar.getRightGroup().setVisibility(View.VISIBLE);
        // The conversation layout shows the search icon with listener mode 2; the contact layout
        // in switchTab uses mode 1.
        updateSearchIcon(new MainActivityClickListener(this,2));
        int moreBtn = TUIThemeManager.getAttrResId(this, AttrResources.demo_title_bar_more);
        titleBar.setRightIcon(moreBtn);

        // 设置标题栏右侧图标的大小随着title_bar_icon_size变化而变化
        int btnSize = getResources().getDimensionPixelSize(DimensionResources.demo_title_bar_icon_size);
        ViewGroup.LayoutParams rightParams = titleBar.getRightIcon().getLayoutParams();
        rightParams.width = btnSize;
        rightParams.height = btnSize;
        titleBar.getRightIcon().setLayoutParams(rightParams);

        // A new PopMenuController replaces the old one on every call, and its actions list is then
        // cleared and refilled; switchTab's contact branch replaces it again with its own entries.
        popMenu = new PopMenuController(titleBar.getRightIcon(), this);
        
        // 配置会话页面的弹出菜单选项
        ActionCallback conversationListener = new ActionCallback(this, 3);
        // All five conversation menu entries (scan, live room, create group, find group, add
        // friend) share one ActionCallback with mode 3.
        ArrayList conversationActions = new ArrayList<>();
        
        PopMenuAction scanAction = new PopMenuAction();
        scanAction.setActionName(getResources().getString(StringIds.scan_qr_code));
        scanAction.setActionClickListener(conversationListener);
        scanAction.setIconResId(DrawableResources.demo_scan_qr_code);
        conversationActions.add(scanAction);
        
        PopMenuAction liveRoomAction = new PopMenuAction();
        liveRoomAction.setActionName(getResources().getString(StringIds.create_live_room));
        liveRoomAction.setActionClickListener(conversationListener);
        int iconResId = DrawableResources.demo_add_group;
        liveRoomAction.setIconResId(iconResId);
        conversationActions.add(liveRoomAction);
        
        PopMenuAction createAction = new PopMenuAction();
        createAction.setActionName(getResources().getString(StringIds.create_group_chat));
        int smallIconResId = DrawableResources.group_icon;
        createAction.setIconResId(smallIconResId);
        createAction.setActionClickListener(conversationListener);
        conversationActions.add(createAction);
        
        PopMenuAction findGroupAction = new PopMenuAction();
        findGroupAction.setActionName(getResources().getString(StringIds.find_group));
        findGroupAction.setIconResId(DrawableResources.demo_add_group);
        findGroupAction.setActionClickListener(conversationListener);
        conversationActions.add(findGroupAction);
        
        PopMenuAction addFriendAction = new PopMenuAction();
        addFriendAction.setActionName(getResources().getString(StringIds.add_friend));
        addFriendAction.setIconResId(DrawableResources.demo_add_friend);
        addFriendAction.setActionClickListener(conversationListener);
        conversationActions.add(addFriendAction);
        
        // 替换弹出菜单的选项
        ArrayList menuActions = popMenu.actions;
        menuActions.clear();
        menuActions.addAll(conversationActions);

        // configureTitleBar runs last so the host-specific left icon and the settings tab title
        // are applied after the default setup above.
        configureTitleBar();
    }

    /**
     * 切换Tab
     *
     * <p>切换到指定的Tab页面，包括设置Tab选中状态、更新标题栏、配置ViewPager当前项等操作。
     *
     * @param targetTab 要切换到的Tab配置
     */
    public final void switchTab(MainTab targetTab) {
        // A null or unknown target returns before any state changes, so currentTab and the saved
        // tag stay as they were.
        if (targetTab == null) {
            return;
        }

        int position = tabs.indexOf(targetTab);
        if (position == -1) {
            return;
        }

        tabAdapter.notifyItemChanged(position);
        // Passing false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(position, false);

        // The tag is saved so selectInitialTab can restore this tab when a later intent names
        // none.
        if (!TextUtils.isEmpty(targetTab.tag)) {
            SharedPreferences sp = getSharedPreferences("main_ui_state", MODE_PRIVATE);
            sp.edit().putString("selected_main_tab", targetTab.tag).apply();
        }

        // Colours and title visibility are reset to white and visible before the branch, and only
        // some branches override them.
        getWindow().setStatusBarColor(Color.WHITE);
        navigationBar.setBackgroundColor(Color.WHITE);
        titleBar.setVisibility(View.VISIBLE);

        if (targetTab == conversationTab) {
            // 重置标题栏布局
            int savedConnectionState = connectionState;
            setupTitleBar();
            // setupTitleBar above resets connectionState from the network state, so the state
            // held before the call is restored and this switch shows the current IM state.
            connectionState = savedConnectionState;
            // Example: the IM listener had set 1, the network is up and setupTitleBar sets 0;
            // restoring 1 shows "connecting" rather than the normal title.
            switch (connectionState) {
                case 3:
                    showDisconnectedTitle();
                    break;
                case 1:
                    titleBar.setTitle(getResources().getString(StringIds.conversation_title_connecting), ITitleBarLayout.Position.LEFT);
                    break;
                case 2:
                    titleBar.setTitle(getResources().getString(StringIds.conversation_title_loading), ITitleBarLayout.Position.LEFT);
                    break;
                case 0:
                default:
                    showConversationTitle();
                    break;
            }
        } 
        else if (targetTab == workbenchTab) {
            // 社区页使用 tab_workbench_tab_text 作为标题
            titleBar.setTitle(getResources().getString(StringIds.tab_workbench_tab_text), ITitleBarLayout.Position.LEFT);
            // The workbench page uses light grey (0xFFF5F5F5) for both the title bar and the
            // status bar, and hides the right group and the search icon.
            titleBar.setBackgroundColor(0xFFF5F5F5);
            getWindow().setStatusBarColor(0xFFF5F5F5);
            titleBar.getLeftGroup().setVisibility(View.VISIBLE);
            titleBar.getLeftIcon().setVisibility(View.GONE);
            titleBar.getRightGroup().setVisibility(View.GONE);
            updateSearchIcon(null);

            configureTitleBar();
        } 
        else if (targetTab == contactTab) {
            titleBar.setTitle(getResources().getString(StringIds.contact_title), ITitleBarLayout.Position.LEFT);
            titleBar.setBackgroundColor(getResources().getColor(ColorResources.colorWhite));
            titleBar.getLeftGroup().setVisibility(View.VISIBLE);
            titleBar.getLeftIcon().setVisibility(View.GONE);
            titleBar.getRightGroup().setVisibility(View.VISIBLE);
            updateSearchIcon(new MainActivityClickListener(this,1));
            int btn = TUIThemeManager.getAttrResId(this, AttrResources.demo_title_bar_more);
            titleBar.setRightIcon(btn);

            // 设置标题栏右侧图标的大小随着title_bar_icon_size变化而变化
            int contactBtnSize = getResources().getDimensionPixelSize(DimensionResources.demo_title_bar_icon_size);
            ViewGroup.LayoutParams rightParams = titleBar.getRightIcon().getLayoutParams();
            rightParams.width = contactBtnSize;
            rightParams.height = contactBtnSize;
            titleBar.getRightIcon().setLayoutParams(rightParams);

            // The contact menu gets its own three entries (scan, add friend, add group) through
            // one ActionCallback with mode 2, replacing the conversation menu set by
            // setupTitleBar.
            popMenu = new PopMenuController(titleBar.getRightIcon(), this);
            ArrayList actions = new ArrayList(3);
            ActionCallback listener = new ActionCallback(this, 2);

            PopMenuAction action1 = new PopMenuAction();
            action1.setActionName(getResources().getString(StringIds.scan_qr_code));
            action1.setIconResId(DrawableResources.demo_scan_qr_code);
            action1.setActionClickListener(listener);
            actions.add(action1);

            PopMenuAction action2 = new PopMenuAction();
            action2.setActionName(getResources().getString(StringIds.add_friend));
            action2.setIconResId(DrawableResources.demo_add_friend);
            action2.setActionClickListener(listener);
            actions.add(action2);

            PopMenuAction action3 = new PopMenuAction();
            action3.setActionName(getResources().getString(StringIds.add_group));
            int iconResId = DrawableResources.demo_add_group;
            action3.setIconResId(iconResId);
            action3.setActionClickListener(listener);
            actions.add(action3);

            // 替换弹出菜单的选项
            ArrayList menuActions = popMenu.actions;
            menuActions.clear();
            menuActions.addAll(actions);
            configureTitleBar();
        }
        else if (targetTab == profileTab) {
            // The profile page hides every title group and clears the title, so only the white bar
            // remains.
            titleBar.setBackgroundColor(Color.WHITE);
            getWindow().setStatusBarColor(Color.WHITE);
            titleBar.getLeftGroup().setVisibility(View.GONE);
            titleBar.getLeftIcon().setVisibility(View.GONE);
            titleBar.getRightGroup().setVisibility(View.GONE);
            updateSearchIcon(null);

            titleBar.setTitle("", ITitleBarLayout.Position.LEFT);
            configureTitleBar();
        } 
        else if (targetTab == blankTab) {
            titleBar.setVisibility(View.GONE);
            getWindow().setStatusBarColor(Color.WHITE);
        }

        // On the first call currentTab is null, indexOf returns -1 and the method returns here, so
        // updateConversationListVisibility is skipped on that call.
        MainTab previousTab = currentTab;
        currentTab = targetTab;

        // 刷新上一个标签的显示
        int prevPosition = tabs.indexOf(previousTab);
        if (prevPosition == -1) {
            return;
        }
        // Only the previous and the new positions are redrawn, which is enough to move the
        // selected look from one tab to the other.
        tabAdapter.notifyItemChanged(prevPosition);
        updateConversationListVisibility();
    }

    /**
     * 获取会话列表管理器
     */
    public final void updateConversationListVisibility() {
        // Failures from getInstance are logged and swallowed so that a tab switch or resume cannot
        // throw from here.
        try {
            ConversationListManager.getInstance(getApplicationContext());
        } catch (Throwable th) {
            AppLog.error("MainActivity", "Failed to set conversation list visibility: " + th.getMessage());
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * 加载好友申请数据
     * 从腾讯云IM SDK获取好友申请列表
     */
    public final void loadFriendApplications() {
        // The list result comes back through MainActivityCallback mode 0, separate from
        // pageCallback, which uses mode 1.
        V2TIMManager.getFriendshipManager().getFriendApplicationList(new MainActivityCallback(this, 0));
    }

    /**
     * 显示已连接状态标题
     */
    public final void showConversationTitle() {
        // 设置为会话列表的标题
        titleBar.setTitle(getResources().getString(StringIds.conversation_title), ITitleBarLayout.Position.LEFT);
    }

    /**
     * 显示连接已断开状态标题
     */
    public final void showDisconnectedTitle() {
        // Used by setupTitleBar when the network is down and by switchTab when connectionState is
        // 3.
        titleBar.setTitle(getResources().getString(StringIds.conversation_title_disconnected), ITitleBarLayout.Position.LEFT);
    }
}
