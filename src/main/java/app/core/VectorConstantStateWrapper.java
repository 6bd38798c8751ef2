/*
 * ConstantState that forwards theme and configuration queries to a wrapped state. Each newDrawable
 * overload builds a CompatVectorDrawable around a VectorDrawable made by the same overload of the
 * delegate. The delegate must produce VectorDrawable instances, since each result is cast to that
 * type.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class VectorConstantStateWrapper extends Drawable.ConstantState
{
    public final Drawable.ConstantState delegate;
    
    public VectorConstantStateWrapper(final Drawable.ConstantState delegate) {
        this.delegate = delegate;
    }
    
    @Override
    public final boolean canApplyTheme() {
        return this.delegate.canApplyTheme();
    }
    
    @Override
    public int getChangingConfigurations() {
        return this.delegate.getChangingConfigurations();
    }
    
    @Override
    public final Drawable newDrawable() {
        // Each call creates a fresh CompatVectorDrawable holding a fresh drawable from the
        // delegate.
        final VectorDrawableBase drawable = new CompatVectorDrawable();
        // The cast throws ClassCastException if the delegate yields any other Drawable type.
        drawable.delegateDrawable = (VectorDrawable)this.delegate.newDrawable();
        return drawable;
    }
    
    @Override
    public final Drawable newDrawable(final Resources resources) {
        final VectorDrawableBase drawable = new CompatVectorDrawable();
        drawable.delegateDrawable = (VectorDrawable)this.delegate.newDrawable(resources);
        return drawable;
    }
    
    @Override
    public final Drawable newDrawable(final Resources resources, final Resources.Theme theme) {
        final VectorDrawableBase drawable = new CompatVectorDrawable();
        // Both resources and theme are forwarded, matching the overload the caller used.
        drawable.delegateDrawable = (VectorDrawable)this.delegate.newDrawable(resources, theme);
        return drawable;
    }
}
