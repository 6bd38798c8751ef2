package app.core;

import android.content.ClipDescription;
import android.net.Uri;

public interface ClipContent {
    Uri getLinkUri();

    Uri getContentUri();

    Object getPayload();

    void requestPermission();

    ClipDescription getDescription();
}
