/*
 * Opens a spreadsheet file named in the intent extras and reads it off the UI thread. A progress
 * bar shows while the read runs, and showError is the failure state. When a group ID is present,
 * the activity also takes the group's rules. It reads whether saving is allowed and hides the
 * more-menu button if not. It turns on screenshot protection, which onDestroy turns off again. It
 * adds a hidden watermark view whose display is decided after an asynchronous refresh of the group
 * settings. The save flow comes back through onRequestPermissionsResult and onActivityResult, and
 * each starts a background task with this activity.
 */
package com.meldero.maiyou.excel;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tencent.qcloud.tuikit.tuichat.component.WatermarkView;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import app.core.BaseToolbarActivity;
import app.core.DataModel;
import app.core.DeviceInfoHelper;
import app.core.ExcelActionListener;
import app.core.ExcelDocument;
import app.core.ExcelFileTask;
import app.core.ExcelSaveTask;
import app.core.ExcelWatermarkCallback;
import app.core.LayoutIds;
import app.core.StringIds;
import app.core.TaskRunner;
import app.core.ViewIds;

/**
 * Excel文件查看器Activity
 * 支持显示 .xlsx 和 .xls 格式的Excel文件
 */
public class ExcelViewerActivity extends BaseToolbarActivity {
    public static final int ZERO_CODE = 0;

    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public ProgressBar progressBar;
    public TextView errorText;
    public ImageView menuMoreButton;

    public String filePath;
    public String fileName;
    /**
     * Null or empty means no group rules apply. Saving is allowed, and no protection or watermark
     * is set up.
     */
    public String groupId; // 群组ID，用于应用截屏保护
    public boolean saveAllowed = true; // 是否允许另存
    public FrameLayout rootLayout; // 根布局，用于添加水印
    public WatermarkView watermarkView; // 水印视图

    /**
     * These two fields are never assigned in onCreate, so they stay null until something else sets
     * them.
     */
    public DataModel pageAdapter;
    public ExcelDocument excelDocument;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_excel_viewer);
        
        // 设置状态栏白色背景，黑色字的显示
        Window window = getWindow();
        // Only the light status bar flag is set below, and assigning it replaces any other
        // visibility flags already on the decor view.
        window.setStatusBarColor(0xFFFFFFFF);
        window.setNavigationBarColor(0xFFFFFFFF);
        // 确保状态栏文字颜色为黑色（浅色模式）
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        
        // 获取传入参数
        filePath = getIntent().getStringExtra("file_path");
        fileName = getIntent().getStringExtra("file_name");
        groupId = getIntent().getStringExtra("group_id");
        
        // 检查群设置中的另存权限
        if (groupId != null && !groupId.isEmpty()) {
            // The permission is read once here, so the more-button visibility set later in
            // onCreate reflects the settings at this moment. It does not follow later changes.
            saveAllowed = ScreenshotProtectionManager.getInstance().isSaveFileAllowed(groupId);
        } else {
            saveAllowed = true; // 默认允许保存
        }
        // 初始化截屏保护（如果有groupId）
        if (groupId != null && !groupId.isEmpty()) {
            // The same groupId test is repeated for screenshot protection and for the watermark.
            // onDestroy uses the same test to decide whether to disable protection, so the two
            // stay paired.
            TUIChatLog.i("ExcelViewerActivity", "initScreenshotProtection for groupId: " + groupId);
            // 启用截屏保护
            ScreenshotProtectionManager.getInstance().enableProtectionForChildActivity(this, groupId);
        }
        
        // 初始化水印功能
        if (groupId != null && !groupId.isEmpty()) {
            TUIChatLog.i("ExcelViewerActivity", "initWatermark: creating watermark view");
            // 创建水印视图，但不立即显示
            watermarkView = new WatermarkView(this);
            
            // 先创建并添加水印视图（初始隐藏）
            watermarkView.setVisibility(android.view.View.GONE);
            
            // 设置水印视图到根布局
            rootLayout = findViewById(ViewIds.root_layout);
            if (rootLayout != null) {
                // 将水印视图添加到根布局，设置为覆盖整个布局
                android.widget.FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                // FrameLayout draws later children on top of earlier ones, and this view is added
                // last with MATCH_PARENT in both directions, so when shown it covers the whole
                // screen. If root_layout is missing, the watermark view is created but never
                // attached.
                rootLayout.addView(watermarkView, layoutParams);
                TUIChatLog.i("ExcelViewerActivity", "initWatermark: watermark view added");
            }
            
            // 异步刷新群设置，完成后再决定是否显示水印
            if (groupId != null && !groupId.isEmpty() && watermarkView != null) {
                TUIChatLog.i("ExcelViewerActivity", "checkAndShowWatermark: checking for groupId=" + groupId);
                // The refresh is asynchronous. ExcelWatermarkCallback receives this activity, and
                // watermarkView is public, so it can be reached from there after onCreate has
                // returned.
                ScreenshotProtectionManager.getInstance().refreshPrivacySetting(groupId, 
                    new ExcelWatermarkCallback(this)
                );
            } else {
                TUIChatLog.w("ExcelViewerActivity", "checkAndShowWatermark: invalid state");
            }
        } else {
            TUIChatLog.w("ExcelViewerActivity", "initWatermark: groupId is empty");
        }
        
        // 设置Toolbar
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // A null file name falls back to "Excel Viewer". The up arrow enabled here is handled
            // in onOptionsItemSelected.
            getSupportActionBar().setTitle(fileName != null ? fileName : "Excel Viewer");
        }
        
        // 初始化视图
        menuMoreButton = findViewById(ViewIds.menu_more);
        viewPager = findViewById(ViewIds.view_pager);
        tabLayout = findViewById(ViewIds.tab_layout);
        progressBar = findViewById(ViewIds.progress_bar);
        // All five views are used right away without null checks, so the layout must define each
        // ID.
        errorText = findViewById(ViewIds.error_text);
        
        // 设置更多按钮点击事件
        menuMoreButton.setOnClickListener(new ExcelActionListener(this, 0));
        
        // 根据群设置更新另存按钮的可见性
        // saveAllowed=true表示允许另存，显示按钮；saveAllowed=false表示不允许另存，隐藏按钮
        menuMoreButton.setVisibility(saveAllowed ? View.VISIBLE : View.GONE);
        
        // 打开并读取Excel文件
        if (filePath != null) {
            // Only the progress bar is visible while the file is read. showError is the matching
            // failure state: it hides the progress bar, pager and tabs and shows only errorText.
            progressBar.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            errorText.setVisibility(View.GONE);
            
            // 在后台线程中执行文件处理
            new Thread(new ExcelFileTask(this, filePath, 0)).start();
        } else {
            // A missing file path goes straight to the error state; no read is started, and
            // saveAllowed and the protection set up above still apply.
            showError("File path is null");
        }
    }

    /**
     * 获取文件的MIME类型
     */
    public final String getMimeType(String fileName) {
        String lower = fileName.toLowerCase();
        if (lower.endsWith(".xlsx")) {
            return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        } else if (lower.endsWith(".xls")) {
            return "application/vnd.ms-excel";
        }
        return "*/*";
    }

    /**
     * This touches views and shows a Toast, so it must run on the UI thread. Code running in the
     * file thread has to post back before calling it.
     */
    public final void showError(String message) {
        progressBar.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(message);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        if (requestCode == 101) { // REQUEST_CODE_SAVE_FILE
            // A cancelled picker, or a result without a Uri, does nothing. Otherwise the write to
            // the chosen Uri runs on a new thread through TaskRunner with code 21.
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                Uri saveUri = data.getData();
                
                // 在后台线程中执行保存操作
                new Thread(new TaskRunner(this, 21, saveUri)).start();
            }
        }
    }
    
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        
        if (requestCode == 100) { // REQUEST_CODE_SAVE_PERMISSION
            // grantResults can be empty when the permission request is interrupted, hence the
            // length check. Only the first result is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，在后台线程中执行保存操作
                new Thread(new ExcelSaveTask(this, 0)).start();
            } else {
                // 权限被拒绝，显示提示
                DeviceInfoHelper.showPermissionDialog(this, 
                    StringIds.permission_storage_save_title, 
                    getString(StringIds.permission_storage_save_denied),
                    StringIds.permission_dialog_go_settings,
                    StringIds.permission_dialog_cancel,
                    null);
            }
        }
    }
    
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // This handles the toolbar's up arrow enabled in onCreate by simply closing the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Protection is disabled under the same condition that enabled it in onCreate, and before
     * super.onDestroy runs.
     */
    @Override
    public final void onDestroy() {
        // 只有在有groupId时才禁用截屏保护
        if (groupId != null && !groupId.isEmpty()) {
            // 禁用截屏保护
            ScreenshotProtectionManager.getInstance().disableProtection(this);
        }
        super.onDestroy();
    }
}
