package app.core;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.Glide;
import com.meldero.maiyou.workbench.setting.RobotProfileSettingsActivity;

/**
 * Receives the image picked as the robot's new avatar, shows it and lets it be saved. Backing out
 * of the picker keeps the current avatar.
 */
public final class RobotAvatarResultCallback implements ActivityResultCallback<Uri> {
    public final RobotProfileSettingsActivity activity;
    public final int kind;

    public RobotAvatarResultCallback(RobotProfileSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        if (uri == null) {
            return;
        }
        activity.avatarUri = uri;
        Glide.with(activity).load(uri).circleCrop().into(activity.avatarImage);
        activity.refreshSaveButton();
    }
}
