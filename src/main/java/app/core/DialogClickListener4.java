/*
 * Carries out one of several dialog-button actions chosen by kind, casting target to the type that
 * action needs. Kind 0 finishes the activity held by an ActivityHolder, 1 calls finishAffinity on
 * a LoginActivity, 2 asks a MainActivity for the notification permission, 3 opens the system
 * app-details settings screen for the app's package, and 4 sends a robot profile update from a
 * RobotProfileSettingsActivity. Any other kind passes the dialog and button index to
 * PermissionRequester.PermissionActivity.c.
 */
package app.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.meldero.maiyou.login.LoginActivity;
import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.workbench.setting.RobotProfileSettingsActivity;
import com.tencent.qcloud.tuicore.util.PermissionRequester;

public final class DialogClickListener4 implements DialogInterface.OnClickListener {
    // Selects which dialog action this listener performs.
    public final int kind;
    /**
     * Its type must match kind, because onClick casts it without a check; a mismatch throws
     * ClassCastException when the button is clicked.
     */
    public final Object target;

    public DialogClickListener4(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        switch (this.kind) {
            // Used for every kind outside 0 to 4. It is the only branch that reads the dialog and
            // button index.
            default: {
                PermissionRequester.PermissionActivity.c((PermissionRequester.PermissionActivity) this.target, dialogInterface, n);
                return;
            }
            case 4: {
                final RobotProfileSettingsActivity robotProfileSettingsActivity = (RobotProfileSettingsActivity) this.target;
                // Shows the loading state before the request goes out; UpdateCallback, built with
                // the same activity and mode 2, receives the request's outcome.
                robotProfileSettingsActivity.showLoading("\u6b63\u5728\u6062\u590d\u9ed8\u8ba4\u5934\u50cf...");
                // The request carries the activity's group id, a null second value and an empty
                // string.
                final RobotProfile2 request = new RobotProfile2(robotProfileSettingsActivity.groupId, null, "");
                AppContainer.from(robotProfileSettingsActivity).workbenchApi.updateRobotProfile(request, new UpdateCallback(robotProfileSettingsActivity, 2));
                return;
            }
            case 3: {
                final ActivityContext activityContext = (ActivityContext) this.target;
                // Any exception from building or starting the settings intent is caught and
                // ignored, so the click has no other visible effect here.
                try {
                    final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", activityContext.getPackageName(), (String) null));
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, so the settings screen opens in
                    // a new task.
                    intent.addFlags(268435456);
                    activityContext.startActivity(intent);
                } catch (Exception ex) {
                }
                return;
            }
            case 2: {
                final MainActivity mainActivity = (MainActivity) this.target;
                // 11001 is the request code that the activity's permission result callback will
                // receive.
                PermissionRequester2.requestPermissions(mainActivity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 11001);
                return;
            }
            case 1: {
                // finishAffinity ends this activity and the activities below it in the current
                // task that share its affinity.
                final Activity loginActivity = (LoginActivity) this.target;
                loginActivity.finishAffinity();
                return;
            }
            case 0: {
                // Only the held activity is finished; the dialog is not dismissed here.
                final ActivityHolder activityHolder = (ActivityHolder) this.target;
                activityHolder.activity.finish();
                return;
            }
        }
    }
}
