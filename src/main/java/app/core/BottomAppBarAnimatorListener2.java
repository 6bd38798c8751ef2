/*
 * Animator listener that, when an animation finishes without being cancelled, has a BottomAppBar
 * reposition its ActionMenuView using the mode and visibility captured at construction.
 * onAnimationCancel sets the canceled flag, and onAnimationEnd checks it first, so a cancelled run
 * leaves the menu where it is.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimatorListener2 extends AnimatorListenerAdapter {
    public final BottomAppBar bar;
    public boolean canceled;
    public final ActionMenuView menuView;
    public final int mode;
    public final boolean visible;

    public BottomAppBarAnimatorListener2(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int i, boolean z) {
        this.bar = bottomAppBar;
        this.menuView = actionMenuView;
        this.mode = i;
        this.visible = z;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Android calls onAnimationEnd after onAnimationCancel, so this flag is what keeps a
        // cancelled animation from moving the menu.
        this.canceled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.canceled) {
            // The Material version built here replaces a menu at once, so none is left pending.
            int pendingMenu = 0;
            boolean menuChanged = true;
            if (pendingMenu == 0) {
                menuChanged = false;
            }
            if (pendingMenu != 0) {
                this.bar.getMenu().clear();
                this.bar.inflateMenu(pendingMenu);
            }
            HiddenCalls.call(BottomAppBar.class, this.bar, "translateActionMenuView",
                    new Class<?>[]{ActionMenuView.class, int.class, boolean.class}, this.menuView, this.mode, this.visible);
        }
    }
}
