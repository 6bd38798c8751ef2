/*
 * Handles the scanner screen's buttons by kind: closes it, opens the user's own QR code screen, or
 * lets the user pick an image from the gallery once the read permission is held.
 */
package app.core;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.meldero.maiyou.qrcode.MyQRCodeActivity;
import com.meldero.maiyou.qrcode.QRCodeScanActivity;

/**
 * Buttons of the scanner: 0 back, 1 my QR code, 2 pick a photo to decode (asking for the photo
 * permission first, request 101; the picked photo returns under request 200).
 */
public final class QrScanClickListener implements View.OnClickListener {
    public final QRCodeScanActivity activity;
    public final int kind;

    public QrScanClickListener(QRCodeScanActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.startActivity(new Intent(activity, MyQRCodeActivity.class));
                return;
            default: {
                // On API 33 and later image access uses the per-media READ_MEDIA_IMAGES
                // permission, so the permission requested depends on the SDK level.
                String permission = Build.VERSION.SDK_INT >= 33
                        ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    // Without the permission the picker isn't opened; the user's answer goes to
                    // the activity under request code 101, and this tap ends here.
                    ActivityCompat.requestPermissions(activity, new String[]{permission}, 101);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Limiting the type to images keeps the picker to pictures; the chosen image comes
                // back in onActivityResult under request code 200.
                intent.setType("image/*");
                activity.startActivityForResult(intent, 200);
            }
        }
    }
}
