package app.core;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

/**
 * Base of the vector drawables that draw through a platform vector drawable, the delegate.
 */
public abstract class VectorDrawableBase extends Drawable {
    public VectorDrawable delegateDrawable;
}
