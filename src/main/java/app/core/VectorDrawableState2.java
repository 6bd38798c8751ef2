/*
 * Constant state for StatefulDrawable that keeps two sparse arrays, one keyed by long and one by
 * int, alongside the base state. A state built from a source shares that source's arrays until
 * mutate clones them. newDrawable creates a StatefulDrawable over this state, with or without
 * Resources.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

public final class VectorDrawableState2 extends DrawableStateBase
{
    public static final int DEFAULT_FLAGS = 0;
    public LongSparseArray pathState;
    public SparseArrayCompat transformState;
    
    public VectorDrawableState2(final VectorDrawableState2 source, final StatefulDrawable owner, final Resources resources) {
        super(source, owner, resources);
        if (source != null) {
            // The arrays are shared, not copied, so a change through either state shows in both
            // until one of them calls mutate.
            this.pathState = source.pathState;
            this.transformState = source.transformState;
        }
        else {
            this.pathState = new LongSparseArray();
            this.transformState = new SparseArrayCompat();
        }
    }
    
    @Override
    public final void mutate() {
        // Cloning gives this state its own arrays, so changes after mutate no longer reach the
        // source state.
        this.pathState = this.pathState.clone();
        this.transformState = this.transformState.clone();
    }
    
    @Override
    public final Drawable newDrawable() {
        return new StatefulDrawable(this, null);
    }
    
    @Override
    public final Drawable newDrawable(final Resources resources) {
        return new StatefulDrawable(this, resources);
    }
}
