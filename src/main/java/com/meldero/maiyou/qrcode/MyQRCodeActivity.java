/*
 * Shows the signed-in user's ID, name and avatar together with a QR code for a link that carries
 * the user id, and can save a bitmap as PNG to Pictures/Maiyou. onCreate styles the system bars,
 * fills the views from TUILogin, builds the link and stores the rendered code in qrBitmap. The
 * save methods take the bitmap as an argument, and the click listeners are created with this
 * activity and a code. An encoding error is logged and shown as a toast, and qrBitmap stays null.
 */
package com.meldero.maiyou.qrcode;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuicore.TUILogin;

import java.io.IOException;

import app.core.ActivityContext;
import app.core.DrawableResources;
import app.core.LayoutIds;
import app.core.Logger;
import app.core.MyQrClickListener;
import app.core.ViewIds;
import app.core.MultiTaskHelper;
import app.core.BitMatrix;
import app.core.CodeException;
import app.core.BarcodeEncodeHint;

/**
 * 我的二维码页面
 * 显示用户二维码，支持保存到相册
 */
public class MyQRCodeActivity extends ActivityContext {

    public static final int DEFAULT_VALUE = 0;

    public android.widget.ImageView qrImage;
    public android.widget.TextView userIdText;
    public android.widget.TextView userNameText;
    public android. widget.ImageView userAvatar;

    /**
     * Null until onCreate renders the code, and stays null if encoding fails.
     */
    public android.graphics.Bitmap qrBitmap;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        android. view.Window window = getWindow();
        int sdkInt = android.os.Build.VERSION.SDK_INT;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the status and navigation bar colors set
        // below to take effect.
        window. addFlags(android.view.WindowManager. LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window. setStatusBarColor(android.graphics.Color. WHITE);
        window. setNavigationBarColor(android.graphics.Color. parseColor("#F5F5F5"));

        android.view.View decorView = window.getDecorView();
        // ORs the light-status-bar flag into the current visibility so flags already set are kept;
        // this gives dark icons on the white bar.
        decorView. setSystemUiVisibility(decorView. getSystemUiVisibility() | android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists from API 26, so it is applied only on Android
        // O and later.
        if (sdkInt >= android.os.Build.VERSION_CODES. O) {
            android. view.View view2 = window.getDecorView();
            view2. setSystemUiVisibility(view2. getSystemUiVisibility() | android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }

        // The window is styled before the layout is set, after super.onCreate.
        setContentView(LayoutIds.activity_my_qrcode);

        // 初始化视图
        qrImage = findViewById(ViewIds.qr_code_image);
        userIdText = findViewById(ViewIds.user_id_text);
        userNameText = findViewById(ViewIds.user_name_text);
        userAvatar = findViewById(ViewIds.user_avatar);

        // 设置点击事件
        findViewById(ViewIds.btn_back). setOnClickListener(new MyQrClickListener(this, 0));
        findViewById(ViewIds.btn_save). setOnClickListener(new MyQrClickListener(this, 1));

        // 加载用户信息
        String userId = TUILogin.getUserId();
        String userName = TUILogin.getNickName();
        String avatarUrl = TUILogin.getFaceUrl();

        // An empty nickname falls back to the user id, so the name line matches the id line rather
        // than staying blank.
        if (TextUtils. isEmpty(userName)) {
            userName = userId;
        }

        userIdText. setText("ID: " + userId);
        userNameText. setText(userName);

        // 加载头像
        if (!TextUtils.isEmpty(avatarUrl)) {
            // The same default icon serves as placeholder while loading and as fallback on
            // failure; circleCrop gives a round avatar in both branches.
            Glide.with(this).load(avatarUrl).placeholder(DrawableResources.core_default_user_icon_light).error(DrawableResources.core_default_user_icon_light).circleCrop().into(userAvatar);
        } else {
            Glide.with(this).load(DrawableResources.core_default_user_icon_light).circleCrop().into(userAvatar);
        }

        // 生成二维码内容
        String userIdForQr = TUILogin. getUserId();
        // The id is read again and checked only here, after the views are filled; an empty id ends
        // the page before any QR content is built.
        if (TextUtils.isEmpty(userIdForQr)) {
            Toast.makeText(this, "获取用户信息失败", Toast. LENGTH_SHORT).show();
            finish();
            return;
        }
        String qrContent = new android.net.Uri.Builder(). scheme("https"). authority("site.example").appendQueryParameter("maiyou_qr", "1").appendQueryParameter("v", "1"). appendQueryParameter("type", "user"). appendQueryParameter("id", userIdForQr). build().toString();

        // 生成二维码
        try {
            qrBitmap = generateQrBitmap(qrContent);
            qrImage.setImageBitmap(qrBitmap);
        } catch (CodeException e) {
            // On failure, the image view keeps what the layout gave it.
            Logger.e("MyQRCodeActivity", "Failed to generate QR code: " + e.getMessage());
            Toast.makeText(this, "生成二维码失败", Toast. LENGTH_SHORT).show();
        }
    }

    /**
     * 生成二维码Bitmap
     */
    public final android.graphics.Bitmap generateQrBitmap(String content) throws CodeException {
        // The bitmap is a fixed 600 by 600 RGB_565 image. Each pixel (x, y) is black where
        // bitMatrix.get(x, y) is true and white otherwise. The hints ask for UTF-8 and a margin of
        // 1.
        int size = 600;
        MultiTaskHelper encoder = new MultiTaskHelper(7);
        java.util.HashMap<BarcodeEncodeHint, Object> hints = new java.util.HashMap<>();
        hints.put(BarcodeEncodeHint.CHARACTER_SET, "UTF-8");
        hints.put(BarcodeEncodeHint. MARGIN, 1); // 边距
        BitMatrix bitMatrix = MultiTaskHelper.encodeQr(content, hints);

        android. graphics.Bitmap bitmap = android.graphics. Bitmap.createBitmap(size, size, android.graphics. Bitmap.Config. RGB_565);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                bitmap.setPixel(x, y, bitMatrix.get(x, y) ? android.graphics. Color.BLACK : android.graphics. Color. WHITE);
            }
        }
        return bitmap;
    }

    /**
     * 保存二维码到相册
     */
    public final void saveToPictures(android. graphics.Bitmap bitmap) throws IOException {
        java.io.File picturesDir = android.os.Environment. getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        java.io.File maiyouDir = new java.io.File(picturesDir, "Maiyou");
        if (!maiyouDir.exists()) {
            maiyouDir. mkdirs();
        }

        // The user id is read at save time; with the millisecond time it gives names like
        // maiyou_qrcode_u1_123456.png.
        String fileName = "maiyou_qrcode_" + TUILogin. getUserId() + "_" + System.currentTimeMillis() + ".png";
        java.io.File file = new java.io.File(maiyouDir, fileName);

        java.io. FileOutputStream out = new java.io.FileOutputStream(file);
        bitmap. compress(android. graphics.Bitmap. CompressFormat. PNG, 100, out);
        out.close();
        // The scan broadcast after the stream is closed lets gallery apps list the new file.
        android. content.Intent mediaScanIntent = new android. content.Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(android.net.Uri. fromFile(file));
        sendBroadcast(mediaScanIntent);

        Toast.makeText(this, "保存成功", Toast. LENGTH_SHORT).show();
    }

    /**
     * 保存二维码到MediaStore（用于Android 10+）
     */
    @TargetApi(android.os.Build.VERSION_CODES. Q)
    public final void saveToMediaStore(android. graphics.Bitmap bitmap) throws IOException {
        // Same naming as saveToPictures, but the image is inserted through MediaStore with
        // RELATIVE_PATH, which needs API 29.
        String fileName = "maiyou_qrcode_" + TUILogin. getUserId() + "_" + System.currentTimeMillis() + ".png";

        android. content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.MediaColumns. DISPLAY_NAME, fileName);
        values.put(android.provider.MediaStore.MediaColumns. MIME_TYPE, "image/png");
        values.put(android.provider.MediaStore.MediaColumns. RELATIVE_PATH, android.os.Environment. DIRECTORY_PICTURES + "/Maiyou");

        // A null uri or stream skips both the write and the toast without raising an exception.
        android.net.Uri uri = getContentResolver().insert(android.provider.MediaStore. Images.Media. EXTERNAL_CONTENT_URI, values);
        if (uri != null) {
            java.io.OutputStream out = getContentResolver().openOutputStream(uri);
            if (out != null) {
                bitmap. compress(android. graphics.Bitmap. CompressFormat. PNG, 100, out);
                out.close();
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
