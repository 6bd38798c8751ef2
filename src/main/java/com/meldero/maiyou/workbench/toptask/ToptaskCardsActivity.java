/*
 * Lists a group's member cards and requires a non-empty groupId extra. onCreate wires a
 * GroupMemberHost presenter to the table views and an ActivityHolder member selector, giving each
 * its own ToptaskCardsController. loadCards requests the group admin permission and the group's
 * cards. It runs again when an edit screen returns with request code 100 and RESULT_OK. Results
 * for request code 1002 update the selector's chosen members and its summary text. A FilterState
 * for the group starts at the end of onCreate and is released in onDestroy.
 */
package com.meldero.maiyou.workbench.toptask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;

import app.core.ActivityContext;
import app.core.ActivityHolder;
import app.core.AppContainer;
import app.core.ColorResources;
import app.core.FilterState;
import app.core.GroupMemberHost;
import app.core.HttpClient;
import app.core.HttpRequest;
import app.core.HttpUtils;
import app.core.LayoutIds;
import app.core.PermissionCallback;
import app.core.ResponseCallback;
import app.core.ServiceBundle;
import app.core.ToolbarClickListener;
import app.core.ToptaskCardsController;
import app.core.ViewIds;
import app.core.WorkbenchApi;
import app.core.WorkbenchCallback;

/**
 * 成员卡片列表页面
 */
public class ToptaskCardsActivity extends ActivityContext {
    
    public static final int DEFAULT_VALUE = 0;

    public ImageView backButton;
    public TextView moreActionsButton;
    public RecyclerView memberCardsList;
    public HorizontalScrollView headerScrollView;
    public ImageView filterButton;
    public View endIndicator;
    public View headerGradient;
    public View dataGradient;
    public View tableCard;
    public View emptyCard;
    
    /**
     * Read from the Intent in onCreate and reused by every loadCards call.
     */
    public String groupId;
    public GroupMemberHost cardsPresenter;
    public ActivityHolder memberSelector;
    public FilterState dataLoader;
    public boolean isRefreshPending = false;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_toptask_cards);
        
        // 设置状态栏与导航栏背景色，深色文字
        getWindow().setStatusBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().setNavigationBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        
        // 获取groupId
        groupId = getIntent().getStringExtra("groupId");
        // A null or empty id aborts: finish plus return skips all view, presenter and loader
        // setup, which is why onDestroy checks dataLoader for null.
        if (groupId == null || groupId.isEmpty()) {
            ToastUtil.toastShortMessage("群组ID不能为空");
            finish();
            return;
        }
        
        // 初始化Views
        backButton = findViewById(ViewIds.back_btn);
        moreActionsButton = findViewById(ViewIds.more_actions_btn);
        memberCardsList = findViewById(ViewIds.member_cards_list);
        headerScrollView = findViewById(ViewIds.header_scroll_view);
        LinearLayout headerContainer = findViewById(ViewIds.header_container);
        filterButton = findViewById(ViewIds.filter_button);
        endIndicator = findViewById(ViewIds.end_indicator);
        headerGradient = findViewById(ViewIds.header_gradient);
        dataGradient = findViewById(ViewIds.data_gradient);
        tableCard = findViewById(ViewIds.table_card);
        emptyCard = findViewById(ViewIds.empty_card);
        
        // 隐藏更多按钮
        moreActionsButton.setVisibility(View.GONE);
        
        // 初始化Controller
        cardsPresenter = new GroupMemberHost(
                this,
                memberCardsList,
                headerScrollView,
                filterButton,
                endIndicator,
                headerGradient,
                dataGradient,
                tableCard,
                emptyCard
        );
        // The presenter and the selector each get a separate ToptaskCardsController bound to this
        // activity.
        cardsPresenter.callback = new ToptaskCardsController(this);
        
        // 初始化成员选择器
        memberSelector = new ActivityHolder(this);
        memberSelector.callback = new ToptaskCardsController(this);
        
        // 设置按钮点击事件
        backButton.setOnClickListener(new ToolbarClickListener(this, 0));
        moreActionsButton.setOnClickListener(new ToolbarClickListener(this, 1));
        
        // 加载数据
        loadCards();
        
        // 初始化数据加载器
        dataLoader = new FilterState(this, groupId);
        dataLoader.loadGroupInfo();
    }
    
    /**
     * 加载制卡记录
     */
    public final void loadCards() {
        // 异步获取管理员权限
        AppContainer.from(this).workbenchApi
                .getGroupAdminPermission(groupId, new PermissionCallback(this, 0));
        
        // 加载数据
        GroupMemberHost presenter = cardsPresenter;
        // The chained assignment stores the id on the presenter and in the local used for the URL,
        // so every reload sends the current groupId.
        String presenterGroupId = presenter.groupId = groupId;
        WorkbenchApi workbenchApi = AppContainer.from(presenter.context).workbenchApi;
        // The cards response goes to the presenter through this inner callback; the outer
        // WorkbenchCallback wraps it with workbenchApi for the enqueued call, whose URL carries
        // the encoded group id as its only query parameter.
        WorkbenchCallback callback = new WorkbenchCallback(presenter, 1);
        ServiceBundle serviceBundle = workbenchApi.env;
        HttpRequest request = HttpUtils.createRequest((String) serviceBundle.baseUrl + "/api/v1/workbench/group/toptask-cards?groupId="
                + workbenchApi.encodeParam(presenterGroupId));
        HttpClient httpClient = (HttpClient) serviceBundle.httpClient;
        HttpUtils.newCall(httpClient, httpClient, request, false).enqueue(new WorkbenchCallback(workbenchApi, callback, 16));
    }
    
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 reloads only on RESULT_OK, so a cancelled edit leaves the list as it was; code
        // 1002 is entered for any result code but filtered further inside.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // 从编辑页面返回，刷新数据
            loadCards();
        } else if (requestCode == 1002) {
            // 处理成员选择结果
            ActivityHolder selector = memberSelector;
            if (selector != null) {
                // The selection changes only for an OK result with data while the selector's item
                // and member slot exist; a cancelled picker keeps the previous selection.
                if (resultCode == Activity.RESULT_OK && data != null
                        && selector.memberSelectItem != null && selector.selectedMembers != null) {
                    ArrayList<String> resultMembers = data.getStringArrayListExtra("result_members");
                    // A non-empty list replaces slot 0, e.g. three ids show "已选择 3 人"; an empty or
                    // absent list clears slot 0 and restores the "请选择" prompt, and both branches
                    // refresh the item.
                    if (resultMembers != null && !resultMembers.isEmpty()) {
                        selector.selectedMembers[0] = resultMembers;
                        selector.memberSelectItem.setContent("已选择 " + resultMembers.size() + " 人");
                        selector.refreshItem(selector.memberSelectItem);
                    } else {
                        selector.selectedMembers[0].clear();
                        selector.memberSelectItem.setContent("请选择");
                        selector.refreshItem(selector.memberSelectItem);
                    }
                }
            }
        }
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This is null when onCreate exited early for a missing groupId.
        if (dataLoader != null) {
            dataLoader.removeWatermark();
        }
    }
}
