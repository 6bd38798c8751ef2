/*
 * Supplies outlines for three kinds of view, chosen by kind. It uses an ImageFilterButton's round
 * percent, its absolute corner radius, or a Chip drawable's own outline. The view read is the one
 * given at construction, not the one passed to getOutline. That view must have the kind's expected
 * type, or the cast throws ClassCastException.
 */
package app.core;

import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterButton;

import com.google.android.material.chip.Chip;

public final class ViewOutlineClipper extends ViewOutlineProvider {
    /**
     * 0 selects percent rounding, 1 absolute radius and any other value the Chip path.
     */
    public final int kind;
    public final View view;

    public ViewOutlineClipper(View view, int i) {
        this.kind = i;
        this.view = view;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        int i = this.kind;
        View view2 = this.view;
        switch (i) {
            case 0:
                ImageFilterButton imageFilterButton = (ImageFilterButton) view2;
                int width = imageFilterButton.getWidth();
                int height = imageFilterButton.getHeight();
                // The radius is half the short side scaled by roundPercent, so a 100x60 button with 0.5
                // gets 15.
                outline.setRoundRect(0, 0, width, height, Math.min(width, height) * imageFilterButton.getRoundPercent() / 2.0f);
                return;
            case 1:
                ImageFilterButton imageFilterButton2 = (ImageFilterButton) view2;
                // getRound is used directly as the corner radius, unlike the scaled value in case
                // 0.
                outline.setRoundRect(0, 0, imageFilterButton2.getWidth(), imageFilterButton2.getHeight(), imageFilterButton2.getRound());
                return;
            default:
                Drawable chipParams = ((Chip) view2).getChipDrawable();
                if (chipParams != null) {
                    chipParams.getOutline(outline);
                    return;
                } else {
                    // With no chip drawable, a transparent outline casts no shadow.
                    outline.setAlpha(0.0f);
                    return;
                }
        }
    }
}
