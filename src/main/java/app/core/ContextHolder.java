/*
 * Wraps a Context by passing it straight to the BaseApi constructor.
 */
package app.core;

import android.content.Context;

public final class ContextHolder extends BaseApi {
    public ContextHolder(Context context) {
        super(context);
    }
}
