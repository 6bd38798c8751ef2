package app.core;

import android.content.Context;

/**
 * Requests of the upload service (signed direct uploads), sent and answered like the other API
 * calls.
 */
public final class UploadApi extends BaseApi {
    public UploadApi(Context context) {
        super(context);
    }
}
