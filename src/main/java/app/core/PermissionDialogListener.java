/*
 * Handles a click on one of the QR scanner's camera-permission dialogs; the dialog is dismissed
 * first, then kind picks the action. Kind 0 and any kind other than 1 finish the scanner, while
 * kind 1 keeps it open for the permission answer.
 */
package app.core;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.meldero.maiyou.qrcode.QRCodeScanActivity;

/**
 * Buttons of the scanner's camera permission dialogs: 0 opens the app's system settings, 1 asks
 * for the camera (request 100), 2 leaves the scanner.
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final QRCodeScanActivity activity;
    public final int kind;

    public PermissionDialogListener(QRCodeScanActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (kind) {
            case 0:
                // A failure to start the settings screen is ignored, so the scanner still finishes
                // below.
                try {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package scheme with this app's package name opens the settings details
                    // of this app.
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                } catch (Exception ignored) {
                }
                activity.finish();
                return;
            case 1:
                // The answer reaches the activity's permission-result callback with request code
                // 100.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 100);
                return;
            default:
                activity.finish();
        }
    }
}
