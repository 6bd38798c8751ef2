package app.core;

import android.content.ClipDescription;
import android.net.Uri;

public interface ClipContent {
    Uri getUri();

    Uri getContentUri();

    Object getPayload();

    void release();

    ClipDescription getDescription();
}
