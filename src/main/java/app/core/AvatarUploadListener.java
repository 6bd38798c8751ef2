package app.core;

import com.meldero.maiyou.chat.CustomGroupInfoFragment;

/**
 * Shows a group avatar upload's progress in the group info page's progress dialog.
 */
public final class AvatarUploadListener implements ProgressListener {
    public final CustomGroupInfoFragment fragment;

    public AvatarUploadListener(CustomGroupInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgress(int progress) {
        fragment.runOnUiThreadIfActive(() -> fragment.updateUploadProgress(progress));
    }
}
