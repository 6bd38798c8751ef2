/*
 * Full-screen viewer that loads an image file from the file_path extra with Glide. For group
 * images it asks ScreenshotProtectionManager whether saving is allowed, hiding the more button
 * otherwise, and turns on screenshot protection. It also lays a hidden WatermarkView over the
 * content and asks the manager to refresh the group's privacy setting, passing a PrivacyCallback
 * built with this activity. Back, more and image taps share ImageActionListener with codes 0, 1
 * and 2. A null, empty or nonexistent path shows a toast and finishes the activity.
 */
package com.meldero.maiyou.image;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuikit.tuichat.component.WatermarkView;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.io.File;

import app.core.ActivityContext;
import app.core.ImageActionListener;
import app.core.LayoutIds;
import app.core.PrivacyCallback;
import app.core.ViewIds;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class FileImageViewerActivity extends ActivityContext {

    public static final int DEFAULT_FLAG = 0;

    public String filePath;
    public String groupId;
    public boolean canSaveImage = true; // 是否允许保存图片
    public ImageView imageView;
    public ImageView moreButton;
    public BottomSheetDialog placeholderHolder;
    public WatermarkView watermarkView;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen flag and a black status bar are set before setContentView, so the first
        // layout pass already draws without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setStatusBarColor(Color.BLACK);
        setContentView(LayoutIds.activity_file_image_viewer);
        
        filePath = getIntent().getStringExtra("file_path");
        getIntent().getStringExtra("file_name");
        groupId = getIntent().getStringExtra("group_id");

        // 检查图片保存权限
        if (groupId != null && !groupId.isEmpty()) {
            // Same rule as the file screen: only a non-empty group id is checked, and with no
            // group id saving is always allowed.
            canSaveImage = ScreenshotProtectionManager.getInstance().isSaveImageAllowed(groupId);
        } else {
            canSaveImage = true;
        }

        // 启用截屏保护
        if (groupId != null && !groupId.isEmpty()) {
            TUIChatLog.i("FileImageViewerActivity", "initScreenshotProtection for groupId: " + groupId);
            ScreenshotProtectionManager.getInstance().enableProtectionForChildActivity(this, groupId);
        }

        // 初始化水印功能
        initWatermark();

        imageView = findViewById(ViewIds.image_view);
        ImageView backButton = findViewById(ViewIds.btn_back);
        moreButton = findViewById(ViewIds.btn_more);

        backButton.setOnClickListener(new ImageActionListener(this, 0));
        moreButton.setOnClickListener(new ImageActionListener(this, 1));

        // 根据权限控制更多按钮显示
        moreButton.setVisibility(canSaveImage ? View.VISIBLE : View.GONE);
        
        imageView.setOnClickListener(new ImageActionListener(this, 2));
        
        // Listeners and screenshot protection are already set by this point; finishing here still
        // ends in onDestroy, which disables protection.
        if (filePath == null || filePath.isEmpty()) {
            Toast.makeText(this, "文件路径为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        
        File file = new File(filePath);
        if (!file.exists()) {
            Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        
        // Glide.with(this) ties the load to this activity's lifecycle, so the request stops when
        // the activity is destroyed.
        Glide.with(this)
                .load(file)
                .into(imageView);
    }

    private void initWatermark() {
        // Without a group id no watermark view is created and watermarkView stays null, which
        // makes checkAndShowWatermark return early.
        if (groupId == null || groupId.isEmpty()) {
            TUIChatLog.w("FileImageViewerActivity", "initWatermark: groupId is empty");
            return;
        }

        TUIChatLog.i("FileImageViewerActivity", "initWatermark: creating watermark view");

        // 创建水印视图
        watermarkView = new WatermarkView(this);
        // Starts hidden so nothing shows until the privacy callback has decided.
        watermarkView.setVisibility(View.GONE); // 默认隐藏

        // 添加到Activity的根视图
        FrameLayout rootView = findViewById(android.R.id.content);
        // If the content root is not found the view stays unattached, but the privacy check below
        // still runs.
        if (rootView != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            rootView.addView(watermarkView, params);
            TUIChatLog.i("FileImageViewerActivity", "initWatermark: watermark view added");
        }

        // 检查群聊信息并显示水印
        checkAndShowWatermark();
    }

    private void checkAndShowWatermark() {
        // Guards against being called without a group id or before initWatermark has created the
        // view.
        if (groupId == null || groupId.isEmpty() || watermarkView == null) {
            TUIChatLog.w("FileImageViewerActivity", "checkAndShowWatermark: invalid state");
            return;
        }

        TUIChatLog.i("FileImageViewerActivity", "checkAndShowWatermark: checking for groupId=" + groupId);

        // 使用 refreshPrivacySetting 刷新获取最新的 privacySetting
        ScreenshotProtectionManager.getInstance().refreshPrivacySetting(groupId, new PrivacyCallback(this));
    }

    @Override
    public final void onDestroy() {
        // 禁用截屏保护
        if (groupId != null && !groupId.isEmpty()) {
            // Mirrors the enable condition in onCreate so protection is only disabled where it was
            // enabled.
            ScreenshotProtectionManager.getInstance().disableProtection(this);
        }
        super.onDestroy();
    }
}
