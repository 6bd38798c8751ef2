/*
 * Shows one file's name and icon with open, save and download buttons, choosing which ones appear
 * from the intent's download flag and the group's file-save permission. onCreate reads the intent
 * extras, asks ScreenshotProtectionManager whether the group allows saving and turns on screenshot
 * protection for group files, then gives every button a FilePreviewClickListener built with this
 * activity and its own integer code. copyFile and getMimeType are helpers for other code to call.
 * onActivityResult hands the Uri from a successful document-creation result to a TaskRunner on a
 * new thread. onDestroy turns protection off under the same group-id test that turned it on.
 */
package com.meldero.maiyou.file;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import app.core.ActivityContext;
import app.core.FilePreviewClickListener;
import app.core.LayoutIds;
import app.core.DrawableResources;
import app.core.TaskRunner;
import app.core.ViewIds;

public class FilePreviewActivity extends ActivityContext {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Matched in onActivityResult; results that come back with any other request code are ignored
     * here.
     */
    private static final int REQUEST_CODE_CREATE_DOCUMENT = 101;
    
    public String filePath;
    public String fileName;
    public String groupId;
    public boolean isDownloaded;
    /**
     * Starts as true but onCreate always reassigns it before any button visibility is decided.
     */
    public boolean canSave = true; // 是否允许保存文件
    public Button openButton;
    public Button saveButton;
    public Button downloadButton;
    public TextView permissionDeniedLabel; // 权限禁止标签
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_file_preview);
        
        filePath = getIntent().getStringExtra("file_path");
        fileName = getIntent().getStringExtra("file_name");
        groupId = getIntent().getStringExtra("group_id");
        // A missing is_downloaded extra counts as downloaded, so a caller that leaves it out gets
        // the open/save layout rather than the download button.
        isDownloaded = getIntent().getBooleanExtra("is_downloaded", true);

        // 检查文件保存权限
        if (groupId != null && !groupId.isEmpty()) {
            // Only a non-empty group id goes through the manager's per-group check; a null or
            // empty id always allows saving.
            canSave = ScreenshotProtectionManager.getInstance().isSaveFileAllowed(groupId);
        } else {
            canSave = true;
        }

        // 启用截屏保护
        if (groupId != null && !groupId.isEmpty()) {
            // Protection is enabled only for group files, and onDestroy tests the same condition
            // before disabling, which keeps the enable and disable calls paired.
            TUIChatLog.i("FilePreviewActivity", "initScreenshotProtection for groupId: " + groupId);
            ScreenshotProtectionManager.getInstance().enableProtectionForChildActivity(this, groupId);
        }
        
        ImageView backButton = findViewById(ViewIds.btn_back);
        // All four buttons share one listener type and differ only by the integer code: 0 back, 1
        // open, 2 save, 3 download.
        backButton.setOnClickListener(new FilePreviewClickListener(this, 0));
        
        TextView titleText = findViewById(ViewIds.title_text);
        titleText.setText("文件");
        
        ImageView fileIcon = findViewById(ViewIds.file_icon);
        fileIcon.setImageResource(DrawableResources.ic_file_default);
        
        TextView fileNameText = findViewById(ViewIds.file_name);
        fileNameText.setText(fileName);
        
        LinearLayout buttonContainer = findViewById(ViewIds.button_container);
        
        openButton = findViewById(ViewIds.btn_open);
        openButton.setOnClickListener(new FilePreviewClickListener(this, 1));
        
        saveButton = findViewById(ViewIds.btn_save);
        saveButton.setOnClickListener(new FilePreviewClickListener(this, 2));
        
        downloadButton = findViewById(ViewIds.btn_download);
        downloadButton.setOnClickListener(new FilePreviewClickListener(this, 3));

        permissionDeniedLabel = findViewById(ViewIds.permission_denied_label);
        
        // 根据下载状态和保存权限设置按钮可见性
        if (isDownloaded) {
            downloadButton.setVisibility(View.GONE);
            
            if (canSave) {
                openButton.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.VISIBLE);
                permissionDeniedLabel.setVisibility(View.GONE);
            } else {
                openButton.setVisibility(View.GONE);
                saveButton.setVisibility(View.GONE);
                permissionDeniedLabel.setVisibility(View.VISIBLE);
            }
        } else {
            openButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
            
            // 未下载的文件：显示下载按钮（如果有保存权限）
            if (canSave) {
                downloadButton.setVisibility(View.VISIBLE);
                permissionDeniedLabel.setVisibility(View.GONE);
            } else {
                downloadButton.setVisibility(View.GONE);
                permissionDeniedLabel.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * Streams in 8 KB chunks. read returns -1 at end of stream, which ends the loop.
     * Try-with-resources closes both streams even when a read or write throws, and the IOException
     * still reaches the caller. FileOutputStream replaces any existing destination contents.
     */
    public final void copyFile(File source, File destination) throws IOException {
        try (FileInputStream in = new FileInputStream(source);
             FileOutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            out.flush();
        }
    }
    
    public final String getMimeType(String filename) {
        if (filename == null) {
            return "*/*";
        }

        String lowerName = filename.toLowerCase();

        if (lowerName.endsWith(".pdf")) {
            return "application/pdf";
        } else if (lowerName.endsWith(".doc")) {
            return "application/msword";
        } else if (lowerName.endsWith(".docx")) {
            return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        } else if (lowerName.endsWith(".ppt")) {
            return "application/vnd.ms-powerpoint";
        } else if (lowerName.endsWith(".pptx")) {
            return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
        } else if (lowerName.endsWith(".txt")) {
            return "text/plain";
        } else if (lowerName.endsWith(".zip")) {
            return "application/zip";
        } else if (lowerName.endsWith(".rar")) {
            return "application/x-rar-compressed";
        } else if (lowerName.endsWith(".mp3")) {
            return "audio/mpeg";
        } else if (lowerName.endsWith(".mp4")) {
            return "video/mp4";
        } else {
            return "*/*";
        }
    }
    
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Runs only when request 101 returns RESULT_OK with a non-null data Uri; a cancelled
        // request or one with no Uri does nothing.
        if (requestCode == REQUEST_CODE_CREATE_DOCUMENT && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                // A plain new Thread keeps the TaskRunner's work for this Uri off the main thread.
                new Thread(new TaskRunner(this, 25, uri)).start();
            }
        }
    }
    
    @Override
    public final void onDestroy() {
        // 禁用截屏保护
        if (groupId != null && !groupId.isEmpty()) {
            ScreenshotProtectionManager.getInstance().disableProtection(this);
        }
        super.onDestroy();
    }
}
