/*
 * Turns a tap on the profile page into navigation by kind: it starts a screen, opens the contact
 * page in the in-app web view with a title and URL, or leaves it to the fragment to copy the user
 * id or open the editor.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.meldero.maiyou.profile.OfficialWebViewActivity;
import com.meldero.maiyou.profile.ProfileFragment;
import com.meldero.maiyou.profile.SettingsActivity;
import com.meldero.maiyou.qrcode.MyQRCodeActivity;

/**
 * Taps on the profile page: 2 my QR code, 3 settings, 4 contact us, 5 and 7 copy the user id;
 * every other target (0, 1, 6, 8, 9, 10) opens the profile editor.
 */
public final class ProfileFragmentClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;
    public final int kind;

    public ProfileFragmentClickListener(ProfileFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        Context context = fragment.getContext();
        // A fragment that isn't attached has no context, so the tap is ignored rather than
        // starting anything.
        if (context == null) {
            return;
        }
        switch (kind) {
            case 2:
                context.startActivity(new Intent(context, MyQRCodeActivity.class));
                return;
            case 3:
                context.startActivity(new Intent(context, SettingsActivity.class));
                return;
            case 4: {
                // The web screen takes its page title and address from the extra_title and
                // extra_url extras.
                Intent intent = new Intent(context, OfficialWebViewActivity.class);
                intent.putExtra("extra_title", "联系我们");
                intent.putExtra("extra_url", "https://official.example/contact");
                context.startActivity(intent);
                return;
            }
            case 5:
            case 7:
                fragment.copyUserId();
                return;
            default:
                fragment.openSelfDetail();
        }
    }
}
