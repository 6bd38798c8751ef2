package com.google.android.material.navigation;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Material 1.4's navigation bar (the base of the bottom navigation and the rail).
 * g is a constant the app's code reads under that name and does not use.
 */
public abstract class NavigationBarView extends FrameLayout {
    public static final int g = 0;

    public NavigationBarView(Context context) {
        super(context);
    }
}
