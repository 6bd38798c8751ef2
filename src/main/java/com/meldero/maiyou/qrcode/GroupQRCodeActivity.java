/*
 * Shows a group's ID, name, avatar and join policy in a screenshot-blocked window with a watermark
 * overlay, and can write a bitmap as PNG to the shared Pictures/Maiyou folder. onCreate must run
 * first. It reads the group id from the intent, finds the views and attaches click listeners, then
 * asks the IM SDK for group info and subscribes to group changes. Results come back through
 * CallbackDispatcher, GroupChangeListener and PrivacySettingCallback, each of which is given this
 * activity. refreshJoinTypeUi turns the shared joinType and adminCanModify fields into the
 * controller text and hint, and onDestroy undoes the listener and screenshot protection set up in
 * onCreate.
 */
package com.meldero.maiyou.qrcode;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.imageview.ShapeableImageView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.component.WatermarkView;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

import app.core.ActivityContext;
import app.core.CallbackDispatcher;
import app.core.GroupChangeListener;
import app.core.GroupQRCodeClickListener;
import app.core.LayoutIds;
import app.core.PrivacySettingCallback;
import app.core.ViewIds;
import app.core.MultiTaskHelper;
import app.core.BitMatrix;
import app.core.CodeException;
import app.core.BarcodeEncodeHint;

/**
 * 群二维码页面
 * 显示群组二维码，支持保存到相册
 */
public class GroupQRCodeActivity extends ActivityContext {

    public static final int DEFAULT_VALUE = 0;

    public ImageView qrImage;
    public TextView groupIdText;
    public TextView groupNameText;
    public ShapeableImageView groupAvatar;
    public LineControllerView joinTypeController;
    public TextView hintText;

    public String groupId;
    public Bitmap qrBitmap;
    /**
     * Read by refreshJoinTypeUi: 1 shows admin approval, 2 shows direct join, and any other value
     * shows joining as disabled.
     */
    public int joinType = 1; // 默认：需要管理员审批
    /**
     * Only changes the hint text; when true, refreshJoinTypeUi adds the note that admins can
     * change the setting below.
     */
    public boolean adminCanModify = false; // 群主或管理员是否可以修改

    /**
     * Registered with the IM SDK in onCreate and removed in onDestroy, so group events stop
     * reaching a destroyed page.
     */
    public GroupChangeListener groupListener;
    public WatermarkView watermarkView;

    /**
     * FLAG_SECURE is added before super.onCreate and setContentView, so the flag is already on the
     * window when its first frame is drawn.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // 禁止截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_group_qrcode);

        android.view.Window window = getWindow();
        window.setStatusBarColor(Color.WHITE);
        window.setNavigationBarColor(Color.WHITE);
        window.getDecorView().setSystemUiVisibility(
                android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                        android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        // The "group_id" extra is required; a null or empty value shows a toast and finishes
        // before any listener or SDK request is set up, so onDestroy then finds groupListener
        // null.
        groupId = getIntent(). getStringExtra("group_id");
        if (TextUtils.isEmpty(groupId)) {
            Toast.makeText(this, "群组ID为空", Toast. LENGTH_SHORT).show();
            finish();
            return;
        }

        // 启用截屏保护（仅在群组ID有效时）
        if (groupId != null && !groupId. isEmpty()) {
            ScreenshotProtectionManager.getInstance().enableProtectionForChildActivity(this, groupId);
        }

        // 初始化水印View
        watermarkView = new WatermarkView(this);
        // Kept GONE here; nothing in this method makes it visible.
        watermarkView.setVisibility(View.GONE);  // 默认隐藏
        // Added to the content FrameLayout after setContentView, so as the last child it is drawn
        // above the whole layout and, matching its parent in both directions, covers all of it.
        FrameLayout rootView = findViewById(android.R.id.content);
        if (rootView != null) {
            FrameLayout. LayoutParams params = new FrameLayout. LayoutParams(
                    FrameLayout. LayoutParams.MATCH_PARENT,
                    FrameLayout. LayoutParams.MATCH_PARENT
            );
            rootView.addView(watermarkView, params);
        }

        // 初始化视图
        qrImage = findViewById(ViewIds.qr_code_image);
        groupIdText = findViewById(ViewIds.group_id_text);
        groupNameText = findViewById(ViewIds.group_name_text);
        groupAvatar = findViewById(ViewIds.group_avatar);
        hintText = findViewById(ViewIds.hint_text);
        joinTypeController = findViewById(ViewIds.join_type_controller);

        // 设置点击事件
        findViewById(ViewIds.btn_back). setOnClickListener(new GroupQRCodeClickListener(this, 0));
        findViewById(ViewIds.btn_save). setOnClickListener(new GroupQRCodeClickListener(this, 1));

        joinTypeController.setName("搜索加群方式");
        // Initial text, shown until refreshJoinTypeUi overwrites it.
        joinTypeController.setContent("需要验证");
        joinTypeController. setCanNav(false); // 禁用导航箭头
        joinTypeController.setOnClickListener(new GroupQRCodeClickListener(this, 2));

        // 加载群组信息
        java.util.ArrayList<String> groupList = new java.util.ArrayList<>();
        groupList.add(groupId);
        // The SDK call takes a list of ids, so the single group id is wrapped in a one-element
        // list; the answer arrives asynchronously through the dispatcher built with this activity
        // and code 20.
        V2TIMManager.getGroupManager().getGroupsInfo(
                groupList,
                new CallbackDispatcher(this, 20)
        );

        // 监听群资料变更
        groupListener = new GroupChangeListener(this);
        V2TIMManager. getInstance(). addGroupListener(groupListener);

        // 刷新隐私设置（仅在群组ID有效且 watermarkView 不为 null 时）
        if (groupId != null && !groupId.isEmpty() && watermarkView != null) {
            // Runs only after watermarkView has been created and attached above, which the
            // condition also checks.
            ScreenshotProtectionManager.getInstance().refreshPrivacySetting(groupId,
                    new PrivacySettingCallback(this));
        }
    }

    /**
     * Relies on joinTypeController and hintText found in onCreate, so it must not run before
     * onCreate has set them.
     */
    public final void refreshJoinTypeUi() {
        String joinTypeText;
        String hintString;
        switch (joinType) {
            case 2:
                joinTypeText = getString(R. string.group_add_opt_auto_approval);
                hintString = adminCanModify ? "当前群聊允许直接加入，管理员可通过以下设置修改" : "当前群聊允许直接加入";
                break;
            // The default label sits between the cases but still only catches values other than 1
            // and 2; for example, joinType 0 or 3 shows the join-disabled text and hint.
            default:
                joinTypeText = getString(R. string. group_add_opt_join_disable);
                hintString = adminCanModify ? "当前群聊禁止加入，管理员可通过以下设置修改" : "当前群聊禁止加入";
                break;
            case 1:
                joinTypeText = getString(R.string. group_add_opt_admin_approve);
                hintString = adminCanModify ? "当前群聊需要管理员审批，管理员可通过以下设置修改" : "当前群聊需要管理员审批";
                break;
        }
        joinTypeController. setContent(joinTypeText);
        hintText.setText(hintString);
    }

    /**
     * 生成群二维码Bitmap
     */
    public final Bitmap generateQrBitmap(String content) throws CodeException {
        // The output is always 600 by 600 pixels. Each pixel (x, y) comes from bitMatrix.get(x,
        // y), black for true and white for false, which makes 360,000 setPixel calls. A
        // CodeException from encodeQr propagates to the caller.
        int size = 600;
        MultiTaskHelper encoder = new MultiTaskHelper(7);
        HashMap<BarcodeEncodeHint, Object> hints = new HashMap<>();
        hints.put(BarcodeEncodeHint.CHARACTER_SET, "UTF-8");
        hints.put(BarcodeEncodeHint.MARGIN, 1); // 边距
        BitMatrix bitMatrix = MultiTaskHelper.encodeQr(content, hints);

        // RGB_565 has no alpha channel and uses two bytes per pixel, which is enough for a black
        // and white image.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                bitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /**
     * 保存二维码到相册
     */
    public final void saveToPictures(Bitmap bitmap) throws IOException {
        // Writes straight into the shared public Pictures directory; mkdirs creates the Maiyou
        // subfolder on first use.
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File maiyouDir = new File(picturesDir, "Maiyou");
        if (!maiyouDir.exists()) {
            maiyouDir. mkdirs();
        }
        // The group id plus the current time in milliseconds keeps names apart. For example, group
        // g1 saved at time 123456 gives maiyou_group_qrcode_g1_123456.png.
        String fileName = "maiyou_group_qrcode_" + groupId + "_" + System.currentTimeMillis() + ".png";
        File file = new File(maiyouDir, fileName);

        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality value 100 does not change the output.
        bitmap. compress(Bitmap.CompressFormat. PNG, 100, out);
        out.close();
        // The media scan broadcast makes the new file show up in gallery apps.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri. fromFile(file));
        sendBroadcast(mediaScanIntent);

        // Reached only if no IOException was thrown above.
        Toast.makeText(this, "保存成功", Toast. LENGTH_SHORT).show();
    }

    /**
     * 保存二维码到MediaStore（用于Android 10+）
     */
    @TargetApi(Build.VERSION_CODES. Q)
    public final void saveToMediaStore(Bitmap bitmap) throws IOException {
        // Uses MediaStore instead of a file path; RELATIVE_PATH needs API 29, as the annotation
        // marks, and the image still lands in Pictures/Maiyou with the same naming as
        // saveToPictures.
        String fileName = "maiyou_group_qrcode_" + groupId + "_" + System.currentTimeMillis() + ".png";

        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(android.provider.MediaStore.MediaColumns.MIME_TYPE, "image/png");
        values.put(android.provider.MediaStore.MediaColumns.RELATIVE_PATH, Environment. DIRECTORY_PICTURES + "/Maiyou");

        // If insert returns null or no stream can be opened, nothing is written and no toast is
        // shown, and no exception reaches the caller.
        Uri uri = getContentResolver().insert(android.provider.MediaStore. Images.Media. EXTERNAL_CONTENT_URI, values);
        if (uri != null) {
            OutputStream out = getContentResolver().openOutputStream(uri);
            if (out != null) {
                bitmap. compress(Bitmap. CompressFormat.PNG, 100, out);
                out.close();
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The group listener is removed and the field cleared before super.onDestroy, so the SDK stops
     * calling into this activity.
     */
    @Override
    public final void onDestroy() {
        if (groupListener != null) {
            V2TIMManager. getInstance(). removeGroupListener(groupListener);
            groupListener = null;
        }
        // 清除截屏保护（Activity销毁时）
        if (groupId != null) {
            // Runs whenever groupId is non-null, which includes an empty id that made onCreate
            // finish early.
            ScreenshotProtectionManager.getInstance().disableProtection(this);
        }
        // 清除 watermarkView 引用
        watermarkView = null;
        super.onDestroy();
    }

}
