/*
 * Shared constant state for CompatVectorDrawable: it holds renderer, tint, paint and cache fields,
 * copies a selected subset when built from another state, and hands itself to every drawable it
 * creates.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class VectorDrawableState extends Drawable.ConstantState {
    public int baseAlpha;
    public boolean autoMirrored;
    public boolean cacheValid;
    public Bitmap bitmap;
    public PorterDuff.Mode tintMode;
    public ColorStateList tintList;
    public Paint paint;
    public VectorPathRenderer vectorState;
    public int changingConfigurations;
    public boolean mutated;
    public ColorStateList cachedTint = null;
    public PorterDuff.Mode cachedTintMode = CompatVectorDrawable.DEFAULT_TINT_MODE;

    public VectorDrawableState(VectorDrawableState state) {
        // Only the configuration mask, renderer, its two paints, cached tint, cached tint mode and
        // mutated flag are copied; baseAlpha, bitmap, tint list and the rest keep Java defaults,
        // and a null source leaves vectorState null.
        if (state != null) {
            this.changingConfigurations = state.changingConfigurations;
            VectorPathRenderer newVectorState = new VectorPathRenderer(state.vectorState);
            this.vectorState = newVectorState;

            // Each non-null paint is replaced with a new Paint copy, so changing this state's
            // paints leaves the source's paints unchanged.
            if (state.vectorState.secondaryPaint != null) {
                newVectorState.secondaryPaint = new Paint(state.vectorState.secondaryPaint);
            }
            if (state.vectorState.primaryPaint != null) {
                this.vectorState.primaryPaint = new Paint(state.vectorState.primaryPaint);
            }

            this.cachedTint = state.cachedTint;
            this.cachedTintMode = state.cachedTintMode;
            this.mutated = state.mutated;
        }
    }

    public VectorDrawableState() {
        vectorState = new VectorPathRenderer();
    }

    @Override
    public final Drawable newDrawable() {
        return new CompatVectorDrawable(this);
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        return new CompatVectorDrawable(this);
    }

    @Override
    public int getChangingConfigurations() {
        return changingConfigurations;
    }
}
