package com.google.android.material.progressindicator;

import android.content.Context;
import android.util.AttributeSet;

import app.core.ProgressIndicatorSpec;

/**
 * Stand-in for Material 1.3's linear progress indicator spec: the shared spec (app.core's
 * ProgressIndicatorSpec, read from the style) and whether the bar is drawn right to left.
 */
public final class LinearProgressIndicatorSpec extends ProgressIndicatorSpec {
    public boolean drawHorizontallyInverse;

    public LinearProgressIndicatorSpec(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void update() {
    }
}
