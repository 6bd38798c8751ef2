/*
 * Handles two buttons by kind: 0 closes the activity, any other saves activity.qrBitmap to the
 * device's pictures.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.meldero.maiyou.qrcode.MyQRCodeActivity;

import java.io.IOException;

/**
 * Buttons of my QR code screen: 0 back, 1 save the code to the pictures (through MediaStore from
 * Android 10).
 */
public final class MyQrClickListener implements View.OnClickListener {
    public final MyQRCodeActivity activity;
    public final int kind;

    public MyQrClickListener(MyQRCodeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        // A null bitmap means no code has been made yet, so the user is told and nothing is saved.
        if (activity.qrBitmap == null) {
            Toast.makeText(activity, "二维码尚未生成", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Android 10 (API 29) and later use saveToMediaStore, older versions saveToPictures.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activity.saveToMediaStore(activity.qrBitmap);
            } else {
                activity.saveToPictures(activity.qrBitmap);
            }
        } catch (IOException e) {
            Logger.e("MyQRCodeActivity", "Failed to save QR code: " + e.getMessage());
            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
