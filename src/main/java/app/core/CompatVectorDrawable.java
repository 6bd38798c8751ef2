package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;

/**
 * A vector drawable drawn by the platform VectorDrawable it wraps (delegateDrawable).
 */
public final class CompatVectorDrawable extends VectorDrawableBase {
    /** The tint mode a vector drawable's state starts with. */
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;

    /** The state this drawable was made from; null for one over a platform delegate. */
    public VectorDrawableState vectorState;

    public CompatVectorDrawable() {
    }

    public CompatVectorDrawable(VectorDrawableState state) {
        this.vectorState = state;
    }

    @Override
    public void draw(Canvas canvas) {
        delegateDrawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        delegateDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        delegateDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return delegateDrawable.getOpacity();
    }

    @Override
    public int getIntrinsicWidth() {
        return delegateDrawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return delegateDrawable.getIntrinsicHeight();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        delegateDrawable.setBounds(bounds);
    }
}
