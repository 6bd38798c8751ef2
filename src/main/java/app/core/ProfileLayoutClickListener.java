/*
 * Opens the profile editor from the profile header; kind is stored, but every tap starts the same
 * screen.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.meldero.maiyou.profile.ProfileLayout;
import com.meldero.maiyou.profile.SelfDetailActivity;

/**
 * Taps on the avatar (0), nickname (1), signature (2) or signature tag (3) open the profile
 * editor.
 */
public final class ProfileLayoutClickListener implements View.OnClickListener {
    public final ProfileLayout layout;
    public final int kind;

    public ProfileLayoutClickListener(ProfileLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // The layout's context both starts the activity and serves as the intent's package
        // context.
        layout.getContext().startActivity(new Intent(layout.getContext(), SelfDetailActivity.class));
    }
}
