/*
 * Opens the page behind one link of the login screen's agreement text: kind picks a web page shown
 * through the activity, or the third-party SDK list screen.
 */
package app.core;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.meldero.maiyou.login.LoginActivity;
import com.meldero.maiyou.profile.ThirdPartySDKListActivity;

/**
 * Links in the agreement prompt: 0 user agreement, 1 privacy policy, 2 third-party SDK list.
 */
public final class AgreementSpanListener extends ClickableSpan {
    public final LoginActivity activity;
    public final int kind;

    public AgreementSpanListener(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View widget) {
        // Only kinds 0 and 1 open a web page; every other value, not just 2, starts the SDK list
        // screen.
        switch (kind) {
            case 0:
                activity.openWebUrl("https://company.example/terms.html");
                return;
            case 1:
                activity.openWebUrl("https://company.example/privacy.html");
                return;
            default:
                activity.startActivity(new Intent(activity, ThirdPartySDKListActivity.class));
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // The super call applies the default link colour and underline, so the underline is turned
        // off after it.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
