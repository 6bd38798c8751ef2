package app.core;

import android.graphics.Typeface;

/**
 * Told when a text appearance's font has loaded or could not be loaded.
 */
public abstract class FontCallback {
    public abstract void onTypefaceReady(Typeface typeface, boolean synchronous);

    public abstract void onTypefaceFailed(int reason);
}
