package app.core;

import android.graphics.drawable.Drawable;

/**
 * The drawable a progress renderer draws into; it holds the current progress.
 */
public abstract class ProgressDrawableState extends Drawable {
    public float progress;

    public final float getValue() {
        return this.progress;
    }
}
