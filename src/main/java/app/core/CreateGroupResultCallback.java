package app.core;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.Glide;
import com.meldero.maiyou.workbench.CreateWorkbenchGroupActivity;

/**
 * Receives the image picked as the new group's avatar and shows it in place of the placeholder.
 * Backing out of the picker keeps the current avatar.
 */
public final class CreateGroupResultCallback implements ActivityResultCallback<Uri> {
    public final CreateWorkbenchGroupActivity activity;
    public final int kind;

    public CreateGroupResultCallback(CreateWorkbenchGroupActivity activity, int kind) {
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
        activity.avatarPlaceholder.setVisibility(View.GONE);
    }
}
