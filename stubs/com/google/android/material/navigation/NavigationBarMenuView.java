package com.google.android.material.navigation;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * Stand-in for Material 1.4's navigation bar menu view: the menu it shows (t) and the presenter
 * that shows it (s), under the names the app's code reads.
 */
public class NavigationBarMenuView extends LinearLayout {
    public MenuBuilder t;
    public MenuPresenter s;

    public NavigationBarMenuView(Context context) {
        super(context);
    }

    public void initialize(MenuBuilder menu) {
        this.t = menu;
    }

    public void setPresenter(MenuPresenter presenter) {
        this.s = presenter;
    }
}
