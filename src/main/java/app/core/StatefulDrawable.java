package app.core;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A drawable that shows the child drawable its state picks for the view's state. It takes its own
 * copy of the state it is made from; that state holds no child drawables, so there is nothing to
 * show and it draws nothing.
 */
public final class StatefulDrawable extends Drawable {
    public final VectorDrawableState2 state;

    public StatefulDrawable(VectorDrawableState2 state, Resources resources) {
        this.state = new VectorDrawableState2(state, this, resources);
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }
}
