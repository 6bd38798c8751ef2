/*
 * Displays the card log of one group member. onCreate shows the name and avatar passed in the
 * Intent and creates a MaterialCalendarStyles controller bound to the log list and the empty view.
 * It then queues a request for that member's logs, whose response reaches the controller through
 * nested WorkbenchCallback wrappers. A FilterState for the group starts at the end of onCreate and
 * is released in onDestroy.
 */
package com.meldero.maiyou.workbench.toptask;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.core.ActivityContext;
import app.core.AppContainer;
import app.core.ClickRouter;
import app.core.DrawableResources;
import app.core.FilterState;
import app.core.HttpClient;
import app.core.HttpRequest;
import app.core.HttpUtils;
import app.core.LayoutIds;
import app.core.MaterialCalendarStyles;
import app.core.ResponseCallback;
import app.core.ServiceBundle;
import app.core.ViewIds;
import app.core.WorkbenchApi;
import app.core.WorkbenchCallback;

/**
 * 成员操作记录页面
 */
public class ToptaskCardLogsActivity extends ActivityContext {
    
    public ImageView backButton;
    public ImageView memberAvatar;
    public TextView memberName;
    public RecyclerView logsList;
    public TextView emptyView;
    public FilterState dataLoader;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_toptask_card_logs);
        
        // 设置状态栏为白色背景，黑色文字
        getWindow().setStatusBarColor(getResources().getColor(android.R.color.white));
        // The navigation bar colour is an opaque ARGB literal rather than a resource, unlike the
        // white status bar above.
        getWindow().setNavigationBarColor(0xFFF5F5F5);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        
        // 获取传递的数据
        Intent intent = getIntent();
        String groupId = intent.getStringExtra("groupId");
        String txAccount = intent.getStringExtra("txAccount");
        String displayName = intent.getStringExtra("displayName");
        String avatarUrl = intent.getStringExtra("avatarUrl");
        
        // 初始化Views
        backButton = findViewById(ViewIds.back_btn);
        memberAvatar = findViewById(ViewIds.member_avatar);
        memberName = findViewById(ViewIds.member_name);
        logsList = findViewById(ViewIds.logs_list);
        emptyView = findViewById(ViewIds.empty_view);
        
        // 设置成员信息
        memberName.setText(displayName);
        // A null or empty URL shows the default icon directly; otherwise that icon is the
        // placeholder and the error fallback.
        if (avatarUrl != null && !avatarUrl.isEmpty()) {
            Glide.with(this)
                    .load(avatarUrl)
                    .placeholder(DrawableResources.core_default_user_icon_light)
                    .error(DrawableResources.core_default_user_icon_light)
                    .circleCrop()
                    .into(memberAvatar);
        } else {
            Glide.with(this)
                    .load(DrawableResources.core_default_user_icon_light)
                    .circleCrop()
                    .into(memberAvatar);
        }
        
        MaterialCalendarStyles controller = new MaterialCalendarStyles(
                this, logsList, emptyView);
        // The controller keeps the group and account ids; the request below reads them back from
        // the controller, not from the locals.
        controller.groupId = groupId;
        controller.txAccount = txAccount;
        controller.displayName = displayName;
        
        // 加载操作记录
        WorkbenchApi workbenchApi = AppContainer.from(this).workbenchApi;
        String logsGroupId = (String) controller.groupId;
        String logsTxAccount = (String) controller.txAccount;
        // The inner callback targets the controller; it is wrapped with workbenchApi in the outer
        // WorkbenchCallback given to enqueue, so the logs are handled through that callback
        // instead of being returned here.
        WorkbenchCallback callback = new WorkbenchCallback(controller, 0);
        ServiceBundle serviceBundle = workbenchApi.env;
        // The URL is the environment's base URL plus the logs path, with groupId and txAccount as
        // query parameters, each passed through workbenchApi.encodeParam before being joined.
        HttpRequest request = HttpUtils.createRequest((String) serviceBundle.baseUrl + "/api/v1/workbench/group/toptask-card-logs?groupId="
                + workbenchApi.encodeParam(logsGroupId) + "&txAccount=" + workbenchApi.encodeParam(logsTxAccount));
        HttpClient httpClient = (HttpClient) serviceBundle.httpClient;
        HttpUtils.newCall(httpClient, httpClient, request, false).enqueue(new WorkbenchCallback(workbenchApi, callback, 23));
        
        // 返回按钮
        backButton.setOnClickListener(new ClickRouter(this, 13));
        
        // 初始化数据加载器
        dataLoader = new FilterState(this, groupId);
        dataLoader.loadGroupInfo();
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the loader that onCreate started, if it was created.
        if (dataLoader != null) {
            dataLoader.removeWatermark();
        }
    }
}
