/*
 * Abstract drawable that also serves as a drawable callback and holder; subclasses implement
 * onDrawableUpdate.
 */
package app.core;

import android.graphics.drawable.Drawable;

public abstract class CallbackDrawable extends Drawable implements Drawable.Callback, DrawableHolder {
    public abstract void onDrawableUpdate(Drawable drawable);
}
