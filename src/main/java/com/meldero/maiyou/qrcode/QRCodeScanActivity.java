/*
 * Scans QR codes live from the camera or from an image picked in the album, and passes the decoded
 * text to handleScanResult. Live scanning starts through startScanning, which onCreate, onResume
 * and the camera permission result can each call. The cameraStarted flag ensures only the first
 * call attaches the continuous decoder. onResume and onPause resume and pause the camera view.
 * handleScanResult parses the text into a type and an id, then opens the official site in a
 * browser, opens AddMoreActivity for a user or group id, or shows an invalid-format toast for
 * anything else.
 */
package com.meldero.maiyou.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.AddMoreActivity;

import app.core.ActivityContext;
import app.core.CallbackDispatcher;
import app.core.DeviceInfoHelper;
import app.core.LayoutIds;
import app.core.Logger;
import app.core.PermissionDialogListener;
import app.core.QrCodeType;
import app.core.QrScanClickListener;
import app.core.StringIds;
import app.core.ViewIds;
import app.core.ScanResult;
import androidx.core.content.ContextCompat;
import app.core.MultiTask;
import com.google.zxing.RGBLuminanceSource;
import app.core.QrCodeReader;
import com.google.zxing.common.HybridBinarizer;

/**
 * 二维码扫描页面
 * 支持扫描二维码
 */
public class QRCodeScanActivity extends ActivityContext {

    public static final int DEFAULT_VALUE = 0;

    public DecoratedBarcodeView barcodeView;
    /**
     * Cleared by handleScanResult on each path that keeps this page open; the user and group paths
     * finish the activity instead.
     */
    public boolean isDecoding = false;
    /**
     * Set by the first startScanning call and never cleared, so the decoder is attached at most
     * once per activity instance.
     */
    public boolean cameraStarted = false;  // 相机启动标记

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_qr_code_scan);

        // 初始化视图
        barcodeView = findViewById(ViewIds.barcode_scanner);

        // 设置点击事件
        findViewById(ViewIds.btn_back). setOnClickListener(new QrScanClickListener(this, 0));
        // Codes 0, 1 and 2 go with the back, my-QR-code and album buttons respectively.
        findViewById(ViewIds.btn_my_qrcode).setOnClickListener(new QrScanClickListener(this, 1));
        findViewById(ViewIds.btn_select_album).setOnClickListener(new QrScanClickListener(this, 2));

        // 检查相机权限
        boolean allow = ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.CAMERA
        ) == android.content.pm.PackageManager.PERMISSION_GRANTED;
        // With camera permission already granted, scanning starts at once. Otherwise a dialog
        // explains the need, with PermissionDialogListener codes 1 and 2 for its continue and exit
        // buttons.
        if (allow) {
            // 已有权限，直接开始扫描
            startScanning();
        } else {
            // 显示权限说明对话框
            DeviceInfoHelper.showPermissionDialog(
                this,
                StringIds.permission_camera_scan_title,
                StringIds.permission_camera_scan_message,
                StringIds.permission_dialog_continue,
                StringIds.permission_dialog_exit,
                new PermissionDialogListener(this, 1),
                new PermissionDialogListener(this, 2)
            );
        }
    }

    /**
     * 开始扫描
     */
    public final void startScanning() {
        // 防止重复启动
        if (cameraStarted) {
            return;
        }
        // The flag is set before the decoder is attached, so any later call returns at the check
        // above.
        cameraStarted = true;
        // 设置扫码回调并启动解码
        CallbackDispatcher callback = new CallbackDispatcher(this, 21);
        BarcodeView innerView = barcodeView.getBarcodeView();
        // The dispatcher created with code 21 is wrapped together with the decorated view before
        // being handed to decodeContinuous, which keeps reporting decoded frames rather than
        // stopping after the first.
        MultiTask wrappedCallback = new MultiTask(barcodeView, 11, callback);
        innerView.decodeContinuous(wrappedCallback);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The camera view is resumed only while permission is held. This also covers returning
        // from system settings with the permission newly granted, where startScanning then runs if
        // it has not run yet.
        if (barcodeView != null
                && ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.CAMERA
            ) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            barcodeView.getBarcodeView().resume();
            // 如果 startScanning() 还没有被调用过，现在调用它
            if (!cameraStarted) {
                startScanning();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (barcodeView != null) {
            // Pausing releases the camera while the page is hidden; onResume opens it again.
            barcodeView.getBarcodeView().pause();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (barcodeView != null) {
            // Here super.onDestroy runs first, and the camera view is paused after it.
            barcodeView.getBarcodeView().pause();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 100 carries the camera permission result and 101 the photo-read result. An
        // empty grantResults array, as when the request is interrupted, counts as denied.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，启动摄像头
                if (barcodeView != null) {
                    // The camera view is resumed before startScanning because onResume skipped it
                    // while permission was missing.
                    barcodeView.getBarcodeView().resume();
                }
                startScanning();
            } else {
                // 权限被拒绝，引导用户前往系统设置手动开启
                DeviceInfoHelper.showSettingsDialog(
                    this,
                    StringIds.permission_camera_scan_title,
                    getString(StringIds.permission_camera_scan_denied),
                    StringIds.permission_dialog_go_settings,
                    StringIds.permission_dialog_exit,
                    new PermissionDialogListener(this, 0)
                );
            }
        } else if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，打开相册
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media. EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                // The picked image comes back to onActivityResult under request code 200.
                startActivityForResult(intent, 200);
            } else {
                // 权限被拒绝，引导用户前往系统设置
                DeviceInfoHelper.showSettingsDialog(
                    this,
                    StringIds.permission_read_photos_title,
                    getString(StringIds.permission_read_photos_denied),
                    StringIds.permission_dialog_go_settings,
                    StringIds.permission_dialog_cancel,
                    null
                );
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries data for request 200 is handled; cancelling the
        // picker does nothing.
        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            // 从相册选择图片后的结果处理
            Uri imageUri = data.getData();
            if (imageUri != null) {
                try {
                    // 从 URI 读取图片并解码二维码
                    java.io.InputStream imageStream = getContentResolver().openInputStream(imageUri);
                    Bitmap bitmap;
                    try {
                        // The stream is closed in finally even if decoding throws; a null stream
                        // makes decodeStream return null.
                        bitmap = BitmapFactory.decodeStream(imageStream);
                    } finally {
                        if (imageStream != null) {
                            imageStream.close();
                        }
                    }
                    
                    // An image that cannot be turned into a bitmap ends here with no toast.
                    if (bitmap != null) {
                        // 解码 Bitmap 为二维码内容
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Needs one int per pixel; for example, a 1080 by 1920 photo needs
                        // 2,073,600 ints, about 8 MB.
                        int[] pixels = new int[width * height];
                        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                        
                        // 创建Source和Binarizer
                        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                        // RGBLuminanceSource converts the ARGB pixels to luminance, and
                        // HybridBinarizer thresholds them into black and white for the reader.
                        HybridBinarizer binarizer = new HybridBinarizer(source);
                        
                        // 尝试解码
                        MultiTask binaryBitmap = new MultiTask(binarizer);
                        QrCodeReader reader = new QrCodeReader();
                        ScanResult result = reader.query(binaryBitmap);
                        // A null result means no code was found and gets its own toast, separate
                        // from the failure toast in the catch.
                        if (result != null) {
                            handleScanResult(result.text);
                        } else {
                            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // Any exception from opening, reading or decoding the image is logged and
                    // reported with a single toast.
                    Logger.e("QRCodeScanActivity", "Failed to decode QR code from image: " + e.getMessage());
                    Toast.makeText(this, "识别二维码失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 处理扫描结果
     */
    public final void handleScanResult(String content) {
        // Null or empty text is rejected first, and isDecoding is cleared before returning.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "扫描结果为空", Toast.LENGTH_SHORT).show();
            isDecoding = false;
            return;
        }

        // 识别二维码内容
        MultiTask parsed = DeviceInfoHelper.parseQrContent(content);
        // parseQrContent returns a holder whose owner is the QrCodeType and whose payload is the
        // extracted id; both are cast here, so those fields must hold those types.
        QrCodeType type = (QrCodeType) parsed.owner;
        String extractedId = (String) parsed.payload;

        // 官网链接
        if (type == QrCodeType. OFFICIAL_SITE) {
            // Starting the browser can throw when no app handles the link; that case is reported
            // as an invalid format.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://site.example"));
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(this, getString(StringIds.qrcode_invalid_format), Toast.LENGTH_SHORT).show();
            }
            isDecoding = false;
            return;
        }

        // 跳转添加联系人页面（扫码添加好友）
        if (type == QrCodeType. USER && !TextUtils.isEmpty(extractedId)) {
            // A user code needs a non-empty id. The contact page receives it as prefill_id with
            // auto_search set, and this page finishes so that back does not return to the scanner.
            Intent intent = new Intent(this, AddMoreActivity.class);
            intent.putExtra("isGroup", false);
            intent. putExtra("prefill_id", extractedId);
            intent. putExtra("auto_search", true);
            startActivity(intent);
            finish();
            return;
        }

        // 跳转添加群聊页面（扫码加群）
        if (type == QrCodeType. GROUP && !TextUtils.isEmpty(extractedId)) {
            // Same hand-off as for users, but with isGroup true. A user or group code with an
            // empty id falls through to the invalid-format toast below.
            Intent intent = new Intent(this, AddMoreActivity.class);
            intent.putExtra("isGroup", true);
            intent. putExtra("prefill_id", extractedId);
            intent. putExtra("auto_search", true);
            startActivity(intent);
            finish();
            return;
        }

        // 无法识别的二维码
        Toast.makeText(this, getString(StringIds.qrcode_invalid_format), Toast.LENGTH_SHORT).show();
        isDecoding = false;
    }
}
