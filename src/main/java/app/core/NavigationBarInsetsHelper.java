/*
 * Acts for a navigation bar view as both a menu callback and an insets listener. On insets, it
 * adds the bottom and horizontal system insets to the padding state it is given and applies the
 * result to the view. Its menu callbacks do nothing, and the click callback reports the click as
 * not handled.
 */
package app.core;

import android.view.MenuItem;
import android.view.View;

import com.google.android.material.navigation.NavigationBarView;

import java.util.WeakHashMap;

import app.core.WindowInsetsCompat;
import androidx.appcompat.view.menu.MenuBuilder;

public final class NavigationBarInsetsHelper implements OnMenuCallback, InsetsPaddingListener {
    public final NavigationBarView navigationBar;

    public NavigationBarInsetsHelper(NavigationBarView navigationBarView) {
        this.navigationBar = navigationBarView;
    }

    @Override
    public final void onMenuClosed(MenuBuilder menuBuilder) {
    }

    @Override
    public final WindowInsetsCompat applyPaddingInsets(View view, WindowInsetsCompat paddingInsets, PaddingState initialPadding) {
        // The padding state is changed in place, so the added insets remain in it after this call.
        initialPadding.bottom += paddingInsets.getBottom();
        WeakHashMap viewMap = ViewTags.viewMap;
        // Layout direction 1 is right-to-left, so the right inset goes to the start padding and
        // the left inset to the end. Example: left 10, right 0 in RTL adds 0 to start and 10 to
        // end.
        boolean isLayoutRtl = view.getLayoutDirection() == 1;
        int insetLeft = paddingInsets.getLeft();
        int insetRight = paddingInsets.getRight();
        initialPadding.start += isLayoutRtl ? insetRight : insetLeft;
        initialPadding.end += isLayoutRtl ? insetLeft : insetRight;
        view.setPaddingRelative(initialPadding.start, initialPadding.top, initialPadding.end, initialPadding.bottom);
        return paddingInsets;
    }

    @Override
    public final boolean onMenuItemClick(MenuBuilder menuBuilder, MenuItem menuItem) {
        int i = NavigationBarView.g;
        this.navigationBar.getClass();
        this.navigationBar.getClass();
        return false;
    }
}
