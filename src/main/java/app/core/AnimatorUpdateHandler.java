/*
 * Applies each frame of a ValueAnimator to a Material widget or controller, chosen by the kind
 * fixed at construction. Several branches reach non-public fields and methods by name through
 * HiddenCalls.
 */
package app.core;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdateHandler(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final int kind = this.kind;
        final Object target = this.target;
        // The animated value's type must match the branch: float for kinds 1 and 3 and any
        // unlisted kind, int for kinds 0 and 2. A mismatch fails the cast with ClassCastException.
        switch (kind) {
            // Any kind outside 0 to 3 lands here and treats the target as a TextInputLayout,
            // driving the expansion fraction of its collapsing text helper.
            default: {
                ((CollapsingTextHelper) HiddenCalls.get(TextInputLayout.class, target, "collapsingTextHelper"))
                        .setExpansionFraction((float) valueAnimator.getAnimatedValue());
                return;
            }
            case 0: {
                // Calls setScrimAlpha(int) on the toolbar layout by reflection, passing the
                // animated int.
                HiddenCalls.call(CollapsingToolbarLayout.class, target, "setScrimAlpha", new Class<?>[]{int.class},
                        (int) valueAnimator.getAnimatedValue());
                return;
            }
            case 3: {
                final float floatValue = (float)valueAnimator.getAnimatedValue();
                ((DropdownController)target).d.setAlpha(floatValue);
                return;
            }
            case 2: {
                ((TabLayout)target).scrollTo((int)valueAnimator.getAnimatedValue(), 0);
                return;
            }
            case 1: {
                final float floatValue2 = (float)valueAnimator.getAnimatedValue();
                final MaterialShapeDrawable j = (MaterialShapeDrawable) HiddenCalls.get(BottomSheetBehavior.class, target, "materialShapeDrawable");
                // The behavior may hold no shape drawable, and then the frame is ignored.
                if (j != null) {
                    j.setInterpolation(floatValue2);
                }
                return;
            }
        }
    }

}
