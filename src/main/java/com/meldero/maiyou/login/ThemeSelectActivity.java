/*
 * Shows a titled screen with a two-column grid of theme choices, built here with a single
 * light-theme entry. The entry whose index equals the theme manager's current theme number is
 * preselected. Clicks on the title bar's left group and selections in the adapter are routed
 * through listener objects built with this activity and a selector. A weak static reference
 * exposes the live instance without keeping it alive, and the static selection callback is cleared
 * in onDestroy.
 */
package com.meldero.maiyou.login;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.TUIThemeManager;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.util.ScreenUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.ClickRouter;
import app.core.DispatchAdapter;
import app.core.DrawableResources;
import app.core.GridSpacingDecoration;
import app.core.LayoutIds;
import app.core.ProfileSelectionListener;
import app.core.StringIds;
import app.core.ThemeAdapter;
import app.core.ThemeItem;
import app.core.ViewIds;

public class ThemeSelectActivity extends BaseLightActivity {
    /**
     * Weak, so the static field does not keep a destroyed activity in memory; it is reassigned on
     * every onCreate.
     */
    public static WeakReference activityRef;
    public static ProfileSelectionListener selectCallback;
    public int currentTheme;
    public TitleBarLayout titleBar;
    public RecyclerView themeRecyclerView;
    public ThemeAdapter themeAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRef = new WeakReference<>(this);
        setContentView(LayoutIds.activity_theme_language_select);
        titleBar = findViewById(ViewIds.demo_select_title_bar);
        themeRecyclerView = findViewById(ViewIds.theme_recycler_view);

        titleBar.setTitle(getResources().getString(StringIds.modify_theme), ITitleBarLayout.Position.MIDDLE);
        titleBar.getLeftGroup().setOnClickListener(new ClickRouter(this, 2));

        currentTheme = TUIThemeManager.getInstance().getCurrentTheme();
        themeAdapter = new ThemeAdapter();
        // The theme number is used directly as the list index.
        themeAdapter.selectedPosition = currentTheme;
        ThemeItem item1 = new ThemeItem();
        item1.title = getString(StringIds.light_theme);
        item1.backgroundRes = DrawableResources.demo_theme_select_bg_light;
        ArrayList<ThemeItem> themes = new ArrayList<>();
        themes.add(item1);
        themeAdapter.items = themes;
        // Applies 15.36 dp of padding on every side and passes 11.52 dp and 9.6 dp to the spacing
        // decoration, each converted to pixels by ScreenUtil.dip2px.
        int padding = ScreenUtil.dip2px(15.36F);
        themeRecyclerView.setPaddingRelative(padding, padding, padding, padding);
        themeRecyclerView.addItemDecoration(new GridSpacingDecoration(ScreenUtil.dip2px(11.52F), ScreenUtil.dip2px(9.6F)));
        themeRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        themeRecyclerView.setAdapter(themeAdapter);
        themeAdapter.callback = new DispatchAdapter(this, 15);
    }

    @Override
    public final void onDestroy() {
        // The static selection callback is cleared when the screen is destroyed, so it cannot
        // outlive the visit that set it.
        super.onDestroy();
        selectCallback = null;
    }
}
