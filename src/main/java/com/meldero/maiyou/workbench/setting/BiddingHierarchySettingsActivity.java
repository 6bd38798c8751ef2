/*
 * Shows and edits three per-group strings (bidding, cutIn and buy8) for the group named by the
 * "group_id" extra. onCreate locks the rows and back button behind the loading view, then sends an
 * admin-permission request and a GET for the three values; both replies go to
 * BiddingSettingsCallback instances (indices 0 and 1). It also starts a FilterState for group
 * info, which onDestroy releases. Values edited elsewhere arrive in onActivityResult under request
 * codes 1001 to 1003. refreshSummaries then redraws the rows, and hasChanges, which compares
 * against the original* snapshot fields, drives the save button and the exit confirmation on back.
 */
package com.meldero.maiyou.workbench.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;

import java.lang.reflect.Field;
import java.util.Objects;

import app.core.ActivityContext;
import app.core.ApiCallback;
import app.core.BiddingSettingsCallback;
import app.core.BiddingSettingsClickListener;
import app.core.BottomSheetDialog;
import app.core.ColorResources;
import app.core.DesignIdRes;
import app.core.DialogConfirmListener;
import app.core.DialogDismissListener2;
import app.core.FilterState;
import app.core.LayoutIds;
import app.core.HttpClient;
import app.core.HttpRequest;
import app.core.HttpUtils;
import app.core.ServiceBundle;
import app.core.ViewIds;
import app.core.WorkbenchApi;

/**
 * 竞价层级设置页
 * 包含三个设置项：竞价层级、插入层、8号池
 */
public class BiddingHierarchySettingsActivity extends ActivityContext {

    public static final int DEFAULT_VALUE = 0;

    public ImageView backBtn;
    public LineControllerView biddingBar;
    public LineControllerView cutInBar;
    public LineControllerView buy8Bar;
    public Button saveBtn;
    public View loadingView;

    /**
     * Required: an empty or missing extra closes the page before views or requests are set up.
     */
    public String groupId;
    /**
     * Its env supplies the base URL and HTTP client for the request built by hand in onCreate.
     */
    public WorkbenchApi hierarchyApi;

    // 三项当前数据
    public String bidding;
    public String cutIn;
    public String buy8;

    // 原始值快照（用于变更检测）
    public String originalBidding;
    /**
     * The original* fields are the snapshot hasChanges compares with; while they and the current
     * values are all null, nothing counts as changed.
     */
    public String originalCutIn;
    public String originalBuy8;

    public boolean modified = false;

    // 页面级任务
    public FilterState syncTask;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_bidding_hierarchy_settings);

        // 设置状态栏颜色
        getWindow().setStatusBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().setNavigationBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        );

        // 获取传递的群组ID
        groupId = getIntent().getStringExtra("group_id");
        // Returning here leaves every view field and syncTask null.
        if (TextUtils.isEmpty(groupId)) {
            ToastUtil.toastShortMessage("群组ID不能为空");
            finish();
            return;
        }

        // 初始化API
        hierarchyApi = new WorkbenchApi(this);
        // 初始化视图
        backBtn = findViewById(ViewIds.back_btn);
        biddingBar = findViewById(ViewIds.bidding_hierarchy_bar);
        cutInBar = findViewById(ViewIds.cut_in_hierarchy_bar);
        buy8Bar = findViewById(ViewIds.buy8_hierarchy_bar);
        saveBtn = findViewById(ViewIds.save_btn);
        loadingView = findViewById(ViewIds.loading_view);

        // 去除 View 自带背景
        biddingBar.setBackground(null);
        cutInBar.setBackground(null);
        buy8Bar.setBackground(null);

        // 禁用文本选择
        disableContentSelection(biddingBar);
        disableContentSelection(cutInBar);
        disableContentSelection(buy8Bar);

        backBtn.setOnClickListener(new BiddingSettingsClickListener(this, 0));

        biddingBar.setOnClickListener(new BiddingSettingsClickListener(this, 1));
        cutInBar.setOnClickListener(new BiddingSettingsClickListener(this, 2));
        buy8Bar.setOnClickListener(new BiddingSettingsClickListener(this, 3));
        saveBtn.setOnClickListener(new BiddingSettingsClickListener(this, 4));

        // 获取管理员权限
        hierarchyApi.getGroupAdminPermission(groupId, new BiddingSettingsCallback(this, 0));

        // 启用整体锁定
        setControlsLocked(true);

        // 拉取三项层级数据
        WorkbenchApi api = hierarchyApi;
        String id = groupId;
        BiddingSettingsCallback hierarchyCallback = new BiddingSettingsCallback(this, 1);
        ServiceBundle services = api.env;
        HttpRequest request = HttpUtils.getRequest((String) services.baseUrl + "/api/v1/workbench/group/bidding-hierarchy?groupId=" + api.encodeParam(id));
        HttpClient client = (HttpClient) services.client;
        // The call is enqueued asynchronously; ApiCallback wraps hierarchyCallback (index 1) with
        // index 6, so the result arrives after onCreate returns.
        HttpUtils.newCall(client, client, request, false).enqueue(new ApiCallback(api, hierarchyCallback, 6));

        // 加载群组信息
        syncTask = new FilterState(this, groupId);
        syncTask.loadGroupInfo();
    }

    /**
     * 静态方法：根据值和是否允许空值生成显示文本
     */
    public static String formatValue(String rawValue, boolean allowEmpty) {
        // Null and "" are treated alike. allowEmpty picks "未设置", used for the bidding row, or
        // "同常规", used for cut-in and buy8.
        if (TextUtils.isEmpty(rawValue)) {
            return allowEmpty ? "未设置" : "同常规";
        }

        final String normalized = rawValue;
        // Cut at 30 UTF-16 chars: a 35-char value shows its first 30 chars plus "..." (33 in all),
        // while a 30-char value is shown unchanged.
        return normalized.length() > 30 ? normalized.substring(0, 30) + "..." : normalized;
    }

    /**
     * 禁止 LineControllerView 内容文本可选中/长按
     */
    public final void disableContentSelection(LineControllerView view) {
        // Three independent attempts, each in its own try so that one failing does not skip the
        // others. The first uses reflection on an mContent field declared on the view's concrete
        // class; getDeclaredField does not search superclasses. The second looks up an id named
        // "content" in the app package, and the third walks all children.
        try {
            // 直接通过反射访问 mContent 字段
            Field mContentField = view.getClass().getDeclaredField("mContent");
            mContentField.setAccessible(true);
            TextView content = (TextView) mContentField.get(view);
            if (content != null) {
                content.setTextIsSelectable(false);
                content.setLongClickable(false);
                content.setClickable(false);
            }
        } catch (Exception ignored) {
        }

        // 通过资源ID精确查找
        try {
            // getIdentifier returns 0 when no such id exists, so the check avoids a lookup with id
            // 0.
            int contentId = getResources().getIdentifier("content", "id", getPackageName());
            if (contentId != 0) {
                TextView tv = (TextView) view.findViewById(contentId);
                if (tv != null) {
                    tv.setTextIsSelectable(false);
                    tv.setLongClickable(false);
                    tv.setClickable(false);
                }
            }
        } catch (Exception ignored) {
        }

        // 遍历所有子View，禁用所有TextView的文本选择
        try {
            disableSelectionRecursive(view);
        } catch (Exception ignored) {
        }
    }

    /**
     * 递归禁用View及其子View的文本选择
     */
    public final void disableSelectionRecursive(View view) {
        // TextViews are treated as leaves. Only ones currently selectable are changed, and this
        // path leaves clickable as it is, unlike the two paths above.
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (tv.isTextSelectable()) {
                tv.setTextIsSelectable(false);
                tv.setLongClickable(false);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                disableSelectionRecursive(vg.getChildAt(i));
            }
        }

    }

    // 判断当前三项是否相对“原始快照”发生了变更
    public final boolean hasChanges() {
        // Objects.equals treats null and null as equal. Example: bidding "x" against
        // originalBidding null reports a change, while both null do not.
        if (!Objects.equals(bidding, originalBidding)) return true;
        if (!Objects.equals(cutIn, originalCutIn)) return true;
        if (!Objects.equals(buy8, originalBuy8)) return true;
        return false;
    }


    // 整体“加锁/解锁”设置项操作
    public final void setControlsLocked(boolean locked) {
        // Only loadingView is null-checked; the save button is not touched by locking.
        if (loadingView != null) {
            loadingView.setVisibility(locked ? View.VISIBLE : View.GONE);
        }
        biddingBar.setEnabled(!locked);
        cutInBar.setEnabled(!locked);
        buy8Bar.setEnabled(!locked);
        backBtn.setEnabled(!locked);
    }

    public final void refreshSummaries() {
        // Only the bidding row passes allowEmpty true, so an empty value shows "未设置" there and
        // "同常规" on the other two rows.
        biddingBar.setContent(formatValue(bidding, true));
        cutInBar.setContent(formatValue(cutIn, false));
        buy8Bar.setContent(formatValue(buy8, false));
        // 每次刷新都禁用文本选择
        disableContentSelection(biddingBar);
        disableContentSelection(cutInBar);
        disableContentSelection(buy8Bar);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result or a null intent changes nothing, not even the save button. Otherwise
        // the summaries refresh even if no branch below matched.
        if (resultCode == RESULT_OK && data != null) {
            String type = data.getStringExtra("type");
            String value = data.getStringExtra("data");

            // 更新对应的数据
            if (requestCode == 1001 && "bidding".equals(type)) {
                bidding = value;
            } else if (requestCode == 1002 && "cut_in".equals(type)) {
                cutIn = value;
            } else if (requestCode == 1003 && "buy8".equals(type)) {
                buy8 = value;
            }

            // 刷新列表显示
            refreshSummaries();

            // 更新保存按钮状态
            saveBtn.setEnabled(hasChanges());
        }

    }

    @Override
    public final void onBackPressed() {
        // 检查是否有未保存的更改
        if (hasChanges()) {
            showExitConfirmDialog();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * 显示退出确认对话框
     */
    public final void showExitConfirmDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(LayoutIds.dialog_confirm_bottom, null);
        dialog.setContentView(dialogView);

        // Same transparent bottom-sheet setup as the detail page.
        if(dialog.getWindow() != null){
            View bottomSheet = dialog.getWindow().findViewById(DesignIdRes.design_bottom_sheet);
            bottomSheet.setBackgroundResource(android.R.color.transparent);
        }

        TextView titleView = dialogView.findViewById(ViewIds.dialog_title);
        TextView messageView = dialogView.findViewById(ViewIds.dialog_message);
        TextView cancelBtn = dialogView.findViewById(ViewIds.cancel_btn);
        TextView confirmBtn = dialogView.findViewById(ViewIds.confirm_btn);

        titleView.setText("提示");
        messageView.setText("有未保存的更改，确定要退出吗？");
        confirmBtn.setText("退出");

        cancelBtn.setOnClickListener(new DialogDismissListener2(dialog, 15));
        confirmBtn.setOnClickListener(new DialogConfirmListener(this, 19, dialog));

        dialog.show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // syncTask is null when onCreate returned early on an empty group id.
        if (syncTask != null) {
            syncTask.removeWatermark();
        }
    }
}
