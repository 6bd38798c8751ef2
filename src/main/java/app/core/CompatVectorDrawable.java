package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;

/**
 * A vector drawable drawn by the platform VectorDrawable it wraps (delegateDrawable).
 */
public final class CompatVectorDrawable extends VectorDrawableBase {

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
