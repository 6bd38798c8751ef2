/*
 * Routes each click on the about screen by the kind fixed at construction, so one listener class
 * serves several buttons: closing the activity, re-showing an update dialog or a toast, opening
 * the about-us web page, or handing the filing link to the activity's openUrl. It holds only the
 * activity and the kind.
 */
package app.core;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.meldero.maiyou.MaiyouApplication;
import com.meldero.maiyou.profile.AboutIMActivity;
import com.meldero.maiyou.profile.OfficialWebViewActivity;

/**
 * Clicks of the about screen: 0 back, 1 check for update, 2 about us, 3 ICP filing.
 */
public final class AboutClickListener implements View.OnClickListener {
    public final AboutIMActivity activity;
    public final int kind;

    public AboutClickListener(AboutIMActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // A kind outside 0 to 2 falls to the default branch, so any unexpected value opens the
        // filing link instead of doing nothing.
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1: {
                // An update policy the server announced is kept by the application; show it again.
                MaiyouApplication application = (MaiyouApplication) activity.getApplication();
                // With no stored policy the user is only told the version is current; no network
                // check is made here.
                if (application.privacyDialog != null) {
                    new VersionUpdateDialog(activity, application.privacyDialog).show();
                } else {
                    Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 2: {
                Intent intent = new Intent(activity, OfficialWebViewActivity.class);
                // The title and address go to the web view screen as the extras extra_title and
                // extra_url.
                intent.putExtra("extra_title", "关于我们");
                intent.putExtra("extra_url", "https://official.example/");
                activity.startActivity(intent);
                return;
            }
            default:
                activity.openUrl("https://beian.miit.gov.cn/");
        }
    }
}
