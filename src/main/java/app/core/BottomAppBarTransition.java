/*
 * Reacts to change notifications by reading the holder's bottom app bar; its only effect is a
 * NullPointerException when that bar is null.
 */
package app.core;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarTransition extends CurveFit {
    public final BottomAppBarHolder mAppBarHolder;

    @Override
    public final void onChanged() {
        BottomAppBar bottomAppBar = this.mAppBarHolder.bottomAppBar;
        bottomAppBar.getClass();
    }

    public BottomAppBarTransition(BottomAppBarHolder appBarHolder) {
        this.mAppBarHolder = appBarHolder;
    }
}
