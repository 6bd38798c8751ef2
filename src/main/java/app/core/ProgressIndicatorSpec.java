/*
 * Reads shared progress-indicator styling from a view's attributes and theme: track thickness and
 * corner radius in pixels, show and hide animation behaviours, indicator colors and a track color.
 * Everything is resolved once in the constructor from a single TypedArray, and subclasses supply
 * update.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

public abstract class ProgressIndicatorSpec {
    public int[] indicatorColors;
    public int trackThickness;
    public int trackCornerRadius;
    public int showAnimationBehavior;
    public int hideAnimationBehavior;
    public int trackColor;

    public ProgressIndicatorSpec(Context context, AttributeSet attributeSet, int n, int n2) {
        this.indicatorColors = new int[0];
        int defaultTrackThickness = context.getResources().getDimensionPixelSize(DimenResources.mtrl_progress_track_thickness);
        TypedArray typedArray = com.google.android.material.internal.ThemeEnforcement.obtainStyledAttributes(context, attributeSet, Styleables.BaseProgressIndicator, n, n2);
        this.trackThickness = com.google.android.material.resources.MaterialResources.getDimensionPixelSize(context, typedArray, Styleables.BaseProgressIndicator_trackThickness, defaultTrackThickness);
        // The corner radius is capped at half the thickness, so a 4px track with a requested 10px
        // radius gets 2px.
        this.trackCornerRadius = Math.min(com.google.android.material.resources.MaterialResources.getDimensionPixelSize(context, typedArray, Styleables.BaseProgressIndicator_trackCornerRadius, 0), this.trackThickness / 2);
        this.showAnimationBehavior = typedArray.getInt(Styleables.BaseProgressIndicator_showAnimationBehavior, 0);
        this.hideAnimationBehavior = typedArray.getInt(Styleables.BaseProgressIndicator_hideAnimationBehavior, 0);
        // Indicator colors come from one of three sources. If the attribute is absent, the theme's
        // colorPrimary is used, or -1 if it cannot be resolved. If the value type is not 1, a
        // single color is read. Otherwise the value is an int-array resource, which must not be
        // empty.
        if (!typedArray.hasValue(Styleables.BaseProgressIndicator_indicatorColor)) {
            int[] nArray = new int[1];
            TypedValue typedValue = Base64Codec2.resolveAttribute(context, androidx.appcompat.R.attr.colorPrimary);
            nArray[0] = typedValue != null ? typedValue.data : -1;
            this.indicatorColors = nArray;
        } else if (typedArray.peekValue(Styleables.BaseProgressIndicator_indicatorColor).type != 1) {
            int color = typedArray.getColor(Styleables.BaseProgressIndicator_indicatorColor, -1);
            this.indicatorColors = new int[]{color};
        } else {
            this.indicatorColors = context.getResources().getIntArray(typedArray.getResourceId(Styleables.BaseProgressIndicator_indicatorColor, -1));
            if (this.indicatorColors.length == 0) {
                throw new IllegalArgumentException("indicatorColors cannot be empty when indicatorColor is not used.");
            }
        }
        if (typedArray.hasValue(Styleables.BaseProgressIndicator_trackColor)) {
            this.trackColor = typedArray.getColor(Styleables.BaseProgressIndicator_trackColor, -1);
        } else {
            // Without a trackColor attribute, the first indicator color is reused with its alpha
            // taken from the theme's disabledAlpha. The default of 0.2 gives alpha 51.
            int color = this.indicatorColors[0];
            TypedArray attributes = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.disabledAlpha});
            float f2 = attributes.getFloat(0, 0.2f);
            attributes.recycle();
            this.trackColor = androidx.core.graphics.ColorUtils.setAlphaComponent(color, (int)(f2 * 255.0f));
        }
        // Recycled only after the last read, since a recycled TypedArray must not be read again.
        typedArray.recycle();
    }

    public abstract void update();
}
