package com.tencent.qcloud.tuicore.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.TUICore;

/**
 * Asks for the permissions named in the "permissions" extra. When one is refused it explains why,
 * with the tip of the "PrivacyPermissionsFactory" object factory named in the "tipObject" extra,
 * and offers the app's settings page.
 */
public class PermissionActivity extends Activity {
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra("permissions");
        if (permissions == null || permissions.length == 0 || Build.VERSION.SDK_INT < 23) {
            finish();
            return;
        }
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                showSettingsTip();
                return;
            }
        }
        // In this stub the outcome reaches no caller and the screen simply closes. TUICore's
        // permission requester, by contrast, hands the grant or refusal back to the callback of
        // whoever asked.
        finish();
    }

    private void showSettingsTip() {
        Object tip = TUICore.createObject("PrivacyPermissionsFactory", getIntent().getStringExtra("tipObject"), null);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText(tip == null ? "" : tip.toString());
        Button settings = new Button(this);
        settings.setText(android.R.string.ok);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        layout.addView(text);
        layout.addView(settings);
        layout.addView(cancel);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(layout).setCancelable(false).create();
        settings.setOnClickListener(v -> d(this, dialog, v));
        cancel.setOnClickListener(v -> b(this, dialog, v));
        dialog.show();
    }

    /** The tip's settings button: opens this app's settings page. */
    public static void d(PermissionActivity activity, Dialog dialog, View view) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        activity.finish();
    }

    /** The tip's cancel button. */
    public static void b(PermissionActivity activity, Dialog dialog, View view) {
        dialog.dismiss();
        activity.finish();
    }
}
