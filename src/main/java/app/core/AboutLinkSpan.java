/*
 * Makes a piece of text clickable for the about screen's legal links. The kind chosen at
 * construction picks the agreement or privacy page, both opened through the activity's openUrl, or
 * starts the SDK list screen.
 */
package app.core;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.meldero.maiyou.profile.AboutIMActivity;
import com.meldero.maiyou.profile.ThirdPartySDKListActivity;

/**
 * Links under the about screen: 0 user agreement, 1 privacy policy, 2 third-party SDK list.
 */
public final class AboutLinkSpan extends ClickableSpan {
    public final AboutIMActivity activity;
    public final int kind;

    public AboutLinkSpan(AboutIMActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View widget) {
        switch (kind) {
            case 0:
                activity.openUrl("https://company.example/terms.html");
                return;
            case 1:
                activity.openUrl("https://company.example/privacy.html");
                return;
            // Any kind other than 0 or 1 opens the SDK list.
            default:
                activity.startActivity(new Intent(activity, ThirdPartySDKListActivity.class));
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The span keeps the link colour the base class applies but drops the underline, so the
        // links read as coloured text only.
        ds.setUnderlineText(false);
    }
}
