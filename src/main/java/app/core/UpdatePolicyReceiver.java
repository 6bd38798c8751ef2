/*
 * Broadcast receiver whose mode picks the job. Mode 0 reads an update policy as JSON from the
 * intent, parses it with the application's Gson and hands it to the application to show a dialog.
 * Any other mode asks the application to register its permission factory, whatever the intent
 * holds.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meldero.maiyou.MaiyouApplication;

public final class UpdatePolicyReceiver extends BroadcastReceiver
{
  public final int mode;
  public final MaiyouApplication application;

  public UpdatePolicyReceiver(MaiyouApplication application, int mode)
  {
    this.mode = mode;
    this.application = application;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    switch (mode)
    {
      case 0:
        if (intent == null || !"com.meldero.maiyou.ACTION_UPDATE_REQUIRED".equals(intent.getAction()))
        {
          return;
        }
        try
        {
          String stringExtra = intent.getStringExtra("extra_update_policy_json");
          // An intent with the wrong action, no extra, or JSON that parses to null changes
          // nothing; parse errors are caught and ignored.
          if (!TextUtils.isEmpty(stringExtra))
          {
            UpdateInfo updatePolicy = application.gson.fromJson(stringExtra, UpdateInfo.class);
            if (updatePolicy != null)
            {
              application.privacyDialog = updatePolicy;
              MaiyouApplication.showPrivacyDialog(application);
            }
          }
        }
        catch (Exception e)
        {
          int i = MaiyouApplication.defaultValue;
        }
        return;
      default:
        application.registerPermissionFactory();
        return;
    }
  }
}
