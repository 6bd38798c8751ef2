package app.core;

import android.content.Context;

/**
 * Loads the emoji font from the device's font provider; context is where the provider is found.
 */
public final class EmojiFontLoader {
    public final Context context;

    public EmojiFontLoader(Context context) {
        this.context = context.getApplicationContext();
    }
}
