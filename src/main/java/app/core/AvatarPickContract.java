package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Picks one piece of content of the given MIME type ("image/*") and returns its Uri, or null when
 * the user backs out.
 */
public final class AvatarPickContract extends ActivityResultContract<String, Uri> {
    public final int kind;

    public AvatarPickContract(int kind) {
        this.kind = kind;
    }

    @Override
    public final Intent createIntent(Context context, String mimeType) {
        return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(mimeType);
    }

    @Override
    public final Uri parseResult(int resultCode, Intent intent) {
        return resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
    }
}
