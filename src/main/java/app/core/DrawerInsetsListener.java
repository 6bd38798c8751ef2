package app.core;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Applies the window insets to the DrawerLayout passed in as the view. It turns drawing on only
 * when needed, lays the view out again, and consumes the system window insets.
 */
public final class DrawerInsetsListener implements android.view.View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        DrawerLayout drawerLayout = (DrawerLayout) view;
        boolean hasTopInset = false;
        if (windowInsets.getSystemWindowInsetTop() > 0) {
            hasTopInset = true;
        }
        drawerLayout.setChildInsets(windowInsets, hasTopInset);
        boolean z = hasTopInset || drawerLayout.getBackground() != null;
        // The layout is marked will-not-draw only when there is no top inset and no background.
        drawerLayout.setWillNotDraw(!z);
        drawerLayout.requestLayout();
        // Returns the insets with the system window part consumed, so views further down the
        // hierarchy do not receive it.
        return windowInsets.consumeSystemWindowInsets();
    }
}
