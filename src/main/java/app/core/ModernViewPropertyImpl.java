package app.core;

import android.view.View;

/**
 * From Android 10 on: sets the transition visibility and alpha, which leave the view's own
 * visibility and alpha alone, and the four edges in one call.
 */
public final class ModernViewPropertyImpl extends ViewPropertyImpl {
    @Override
    public final void setImportance(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }

    @Override
    public final void setTranslationAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public final void setClipBounds(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
