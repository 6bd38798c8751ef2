/*
 * Hosts a two-page ViewPager2 work bench with two text tabs, and keeps the chosen page index (0 or
 * 1) in the "workbench_prefs" shared preferences so the next visit reopens that page. onCreateView
 * inflates the layout, and initViews wires the pager, the tab and page listeners and the restored
 * page. applyTabStyle bolds the tab that matches selectedTab, and saveSelectedTab persists the
 * index. While the fragment is resumed, three broadcast receivers are registered on
 * LocalBroadcastHub, and onPause removes them again. On resume, a logged-in IM SDK state triggers
 * reloadData, which refreshes the current page only when it is the live-stream fragment.
 */
package com.meldero.maiyou.workbench;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.imsdk.v2.V2TIMManager;

import app.core.LayoutIds;
import app.core.LocalBroadcastHub;
import app.core.PageChangeListener;
import app.core.ViewIds;
import app.core.WorkbenchBroadcastReceiver;
import app.core.WorkbenchPagerAdapter;
import app.core.WorkbenchTabClickListener;

public class WorkbenchFragment extends Fragment {

    public TextView liveStreamTab;
    public TextView personalTab;
    public View tabIndicator;
    public ViewPager2 viewPager;
    /**
     * Index of the styled page, held at 0 or 1 by applyTabStyle and initViews; selectTab compares
     * against it to decide whether the pager must move.
     */
    public int selectedTab = 0;

    public static final int DEFAULT_TAB_INDEX = 0;

    /** The live-stream work bench tab. */
    public static final int TAB_LIVESTREAM = 1;

    // 创建直播间广播接收器
    public WorkbenchBroadcastReceiver liveRoomOpenReceiver;

    // 登录状态监听器
    public WorkbenchBroadcastReceiver loginReceiver;

    // 组切换监听器
    public WorkbenchBroadcastReceiver workbenchGroupReceiver;

    /**
     * 保存选中的 Tab（供下次进入工作台使用）
     */
    public final void saveSelectedTab(int tab) {
        // getContext() returns null while the fragment is detached, so the write is skipped
        // instead of failing.
        Context context = getContext();
        if (context == null) {
            return;
        }
        android.content.SharedPreferences prefs = context.getSharedPreferences("workbench_prefs",
                Context.MODE_PRIVATE);
        // Any value other than 1 is stored as 0, e.g. 5 or -1 both become 0, so the preference
        // only ever holds 0 or 1.
        prefs.edit().putInt("selected_workbench_tab", tab == 1 ? 1 : 0).apply();
    }

    /**
     * 选中指定 Tab，并同步 ViewPager 页
     */
    public final void selectTab(int tab) {
        // Normalized the same way as the stored value, so an out-of-range request such as 3
        // selects page 0.
        int normalizedTab = tab == 1 ? 1 : 0;
        saveSelectedTab(normalizedTab);
        // When the pager shows another page it is moved with a smooth scroll and the method
        // returns without restyling here; only when the requested page is already current are the
        // tab styles reapplied directly.
        if (selectedTab != normalizedTab) {
            viewPager.setCurrentItem(normalizedTab, true);
            return;
        }
        applyTabStyle(normalizedTab);
    }

    /**
     * 应用 Tab 样式
     */
    public final void applyTabStyle(int position) {
        // State is stored and persisted before the view checks, so the index is kept even when the
        // tab views are missing or the fragment is detached.
        selectedTab = position == 1 ? 1 : 0;
        saveSelectedTab(selectedTab);

        if (liveStreamTab == null || personalTab == null)
            return;
        if (getContext() == null)
            return;

        // The selected tab gets the darker colour plus bold; the other tab gets the lighter colour
        // and normal weight.
        int selectedColor = 0xFF333333;
        int unselectedColor = 0xFF666666;

        // Index 0 styles the personal tab as selected and the live-stream tab as not; index 1 does
        // the reverse, matching TAB_LIVESTREAM.
        if (selectedTab == 0) {
            liveStreamTab.setTextColor(unselectedColor);
            liveStreamTab.setTypeface(null, android.graphics.Typeface.NORMAL);
            personalTab.setTextColor(selectedColor);
            personalTab.setTypeface(null, android.graphics.Typeface.BOLD);
            return;
        }

        liveStreamTab.setTextColor(selectedColor);
        liveStreamTab.setTypeface(null, android.graphics.Typeface.BOLD);
        personalTab.setTextColor(unselectedColor);
        personalTab.setTypeface(null, android.graphics.Typeface.NORMAL);
    }

    public final void initViews(View view) {
        // Every exception during setup is swallowed, so a failure part-way leaves whatever was
        // already wired and the view is still returned.
        try {
            tabIndicator = view.findViewById(ViewIds.tab_indicator);
            liveStreamTab = view.findViewById(ViewIds.tab_livestream);
            personalTab = view.findViewById(ViewIds.tab_personal);
            viewPager = view.findViewById(ViewIds.workbench_viewpager);
            // Without a pager nothing after this runs: no adapter, no tab click listeners and no
            // restored page.
            if (viewPager == null)
                return;

            // 设置 ViewPager 适配器
            WorkbenchPagerAdapter adapter = new WorkbenchPagerAdapter(this);
            viewPager.setAdapter(adapter);

            // Tab 点击监听
            if (liveStreamTab != null) {
                // Each tab listener is built with this fragment and a fixed index, 0 for the
                // live-stream tab and 1 for the personal tab.
                liveStreamTab.setOnClickListener(new WorkbenchTabClickListener(this, 0));
            }
            if (personalTab != null) {
                personalTab.setOnClickListener(new WorkbenchTabClickListener(this, 1));
            }

            // ViewPager 滑动监听
            viewPager.registerOnPageChangeCallback(new PageChangeListener(this, 2));

            // 读取上次选中的 Tab
            int savedTab = DEFAULT_TAB_INDEX;
            Context context = getContext();
            if (context != null) {
                android.content.SharedPreferences prefs = context.getSharedPreferences(
                        "workbench_prefs", Context.MODE_PRIVATE);
                savedTab = prefs.getInt("selected_workbench_tab", DEFAULT_TAB_INDEX);
            }
            // A corrupted or out-of-range stored value falls back to page 0.
            savedTab = savedTab == 1 ? 1 : 0;

            // 恢复选中的 Tab，并无动画地同步 ViewPager
            selectedTab = savedTab;
            viewPager.setCurrentItem(savedTab, false);
            applyTabStyle(savedTab);

        } catch (Exception ignored) {
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // initViews catches its own exceptions, so this fallback is reached mainly when inflating
        // the layout throws.
        try {
            View view = inflater.inflate(LayoutIds.workbench_fragment, container, false);
            initViews(view);
            return view;
        } catch (Exception e) {
            TextView tv = new TextView(getContext());
            tv.setText("工作台加载失败");
            tv.setGravity(android.view.Gravity.CENTER);
            return tv;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // 注销创建直播间广播接收器
        if (liveRoomOpenReceiver != null && getContext() != null) {
            LocalBroadcastHub.getInstance(getContext())
                    .unregisterReceiver(liveRoomOpenReceiver);
            liveRoomOpenReceiver = null;
        }
        // 注销登录状态监听器
        if (loginReceiver != null && getContext() != null) {
            LocalBroadcastHub.getInstance(getContext())
                    .unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
        if (workbenchGroupReceiver != null && getContext() != null) {
            LocalBroadcastHub.getInstance(getContext())
                    .unregisterReceiver(workbenchGroupReceiver);
            workbenchGroupReceiver = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 注册创建直播间广播接收器
        if (liveRoomOpenReceiver == null && getContext() != null) {
            liveRoomOpenReceiver = new WorkbenchBroadcastReceiver(this, 0);
            IntentFilter filter = new IntentFilter("action_open_create_live_room");
            LocalBroadcastHub.getInstance(getContext())
                    .registerReceiver(liveRoomOpenReceiver, filter);
        }
        // 注册登录状态监听器
        if (loginReceiver == null && getContext() != null) {
            loginReceiver = new WorkbenchBroadcastReceiver(this, 1);
            IntentFilter filter = new IntentFilter("action_login_success");
            LocalBroadcastHub.getInstance(getContext())
                    .registerReceiver(loginReceiver, filter);
        }
        if (workbenchGroupReceiver == null && getContext() != null) {
            workbenchGroupReceiver = new WorkbenchBroadcastReceiver(this, 2);
            IntentFilter filter = new IntentFilter("action_switch_workbench_group");
            LocalBroadcastHub.getInstance(getContext())
                    .registerReceiver(workbenchGroupReceiver, filter);
        }
        // 检查登录状态，如果已登录则加载数据
        com.tencent.imsdk.v2.V2TIMManager timManager = com.tencent.imsdk.v2.V2TIMManager
                .getInstance();
        int loginStatus = timManager.getLoginStatus();
        // Only the logged-in status triggers a reload; any other status leaves the pages as they
        // are until a later resume.
        if (loginStatus == 1) { // STATUS_LOGINED = 1
            reloadData();
        }
    }



    /**
     * 重新加载工作台数据
     */
    public final void reloadData() {
        // The adapter is null when initViews returned early or threw before setAdapter, and then
        // there is no page to refresh.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }

        // 获取当前页面位置
        int currentItem = viewPager.getCurrentItem();
        // ViewPager2使用"f" + position作为Fragment的tag
        String fragmentTag = "f" + currentItem;
        // The lookup returns null when the current page's fragment has not been created yet, in
        // which case neither branch below runs.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(fragmentTag);

        if (fragment instanceof LivestreamWorkbenchFragment) {
            LivestreamWorkbenchFragment live = (LivestreamWorkbenchFragment) fragment;
            View root = live.getView();
            // The live fragment's view is null before its view exists or after it is destroyed,
            // and the refresh is skipped then.
            if (root != null) {
                // 刷新直播间列表
                live.loadJoinedGroups(root);
            }
        } else if (fragment instanceof PersonalWorkbenchFragment) {
            // 个人工作台无需刷新
        }
    }

}
