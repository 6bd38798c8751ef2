/*
 * Wraps an Android Context in a BaseApi by passing it to the superclass.
 */
package app.core;

import android.content.Context;

public final class ContextBaseApi extends BaseApi {
    public ContextBaseApi(Context context) {
        super(context);
    }
}
