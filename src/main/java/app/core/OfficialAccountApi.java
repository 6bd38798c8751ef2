package app.core;

import android.content.Context;

/**
 * Requests about the app's official account, sent like the other API calls.
 */
public final class OfficialAccountApi extends BaseApi {
    public OfficialAccountApi(Context context) {
        super(context);
    }
}
