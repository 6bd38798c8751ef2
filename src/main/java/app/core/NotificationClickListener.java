/*
 * Handles clicks on the notification settings screen according to the action code fixed at
 * construction. Code 0 finishes the activity. Code 1 opens the system notification settings for
 * this app through a chain of fallbacks. Code 2 opens an in-app web page with a guide. Code 3 and
 * every other value open the start-time or end-time picker, seeded with the activity's stored hour
 * and minute. Nothing is kept here beyond the code and the activity reference.
 */
package app.core;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.meldero.maiyou.profile.NotificationSettingsActivity;
import com.meldero.maiyou.profile.OfficialWebViewActivity;

public final class NotificationClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final NotificationSettingsActivity activity;

    public NotificationClickListener(NotificationSettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        int action = this.action;
        NotificationSettingsActivity a = this.activity;
        switch (action) {
            case 0:
                int i = NotificationSettingsActivity.DEFAULT_CODE;
                a.finish();
                return;
            case 1:
                int i2 = NotificationSettingsActivity.DEFAULT_CODE;
                String mfr = Build.MANUFACTURER;
                // A null manufacturer or brand becomes an empty string, so the contains checks
                // cannot throw and simply report false.
                String mfrLower = mfr != null ? mfr.toLowerCase() : "";
                String brand = Build.BRAND;
                String brandLower = brand != null ? brand.toLowerCase() : "";
                // Matching either field catches devices where only one of the two strings carries
                // the brand name.
                boolean isHonor = mfrLower.contains("honor") || brandLower.contains("honor");
                boolean launched = false;
                if (isHonor) {
                    // Each row is a package and activity pair, tried in order. Some class names
                    // are spelled two ways so that either one can resolve.
                    String[][] targets = {
                        {"com.hihonor.systemmanager",
                         "com.hihonor.notificationmanager.ui.NotificationManagmentActivity"},
                        {"com.hihonor.systemmanager",
                         "com.hihonor.notificationmanager.ui.NotificationManagementActivity"},
                        {"com.hihonor.systemmanager",
                         "com.huawei.notificationmanager.ui.NotificationManagmentActivity"},
                        {"com.huawei.systemmanager",
                         "com.huawei.notificationmanager.ui.NotificationManagmentActivity"},
                        {"com.huawei.systemmanager",
                         "com.huawei.notificationmanager.ui.NotificationManagementActivity"}
                    };
                    // The first startActivity that does not throw sets launched and stops the
                    // loop. A missing component throws, is swallowed, and the next row is tried.
                    for (String[] t : targets) {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName(t[0], t[1]));
                        a.putPackageExtras(intent);
                        try {
                            a.startActivity(intent);
                            launched = true;
                            break;
                        } catch (Exception e) {
                        }
                    }
                }
                // If no vendor screen opened, or the device is not matched, the standard per-app
                // notification settings action is tried with this package name.
                if (!launched) {
                    Intent notifyIntent = new Intent(
                            Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, a.getPackageName());
                    if (isHonor) a.putPackageExtras(notifyIntent);
                    try {
                        a.startActivity(notifyIntent);
                        launched = true;
                    } catch (Exception e) {
                    }
                    // Last fallback is the app details page, addressed by a package: URI. If that
                    // also throws, only a short toast tells the user that settings could not be
                    // opened.
                    if (!launched) {
                        Intent detailsIntent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                .setData(Uri.parse("package:" + a.getPackageName()));
                        try {
                            a.startActivity(detailsIntent);
                        } catch (Exception e) {
                            Toast.makeText(a, "无法打开系统设置", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            case 2:
                int i3 = NotificationSettingsActivity.DEFAULT_CODE;
                // The web activity reads its title and page address from the extra_title and
                // extra_url extras.
                a.startActivity(
                        new Intent(a, OfficialWebViewActivity.class)
                                .putExtra("extra_title", "悬浮通知设置")
                                .putExtra("extra_url",
                                        "https://notification-help.example/notification-guide.html"));
                return;
            case 3:
                // Case 3 edits the start of the range and passes RangeState with 1. The default
                // branch edits the end and passes 0.
                a.showTimePicker("选择开始时间", a.startHour, a.startMinute,
                        new RangeState(a, 1));
                return;
            default:
                // Any code outside 0 to 3, including negative values, lands here and opens the
                // end-time picker.
                a.showTimePicker("选择结束时间", a.endHour, a.endMinute,
                        new RangeState(a, 0));
                return;
        }
    }
}
