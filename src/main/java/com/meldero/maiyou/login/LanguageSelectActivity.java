/*
 * Builds a language picker list under a titled bar. initView finds the current language from the
 * theme manager, falling back to the system locale: the legacy locale field before Android N, and
 * the first entry of the locale list after that. It then fills languageItems with one Chinese
 * entry, maps its key to "zh" in languageCodes and marks position 0 selected. Finally it attaches
 * the adapter, a linear layout manager and a divider decoration, and keeps a DispatchAdapter built
 * with code 14 as themeHelper.
 */
package com.meldero.maiyou.login;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.TUIThemeManager;
import com.tencent.qcloud.tuicore.util.TUIBuild;
import com.tencent.qcloud.tuikit.timcommon.R;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.ClickRouter;
import app.core.DispatchAdapter;
import app.core.LanguageAdapter;
import app.core.LayoutIds;
import app.core.ListDividerDecoration;
import app.core.LocaleCompat;
import app.core.StringIds;
import app.core.ViewIds;

public class LanguageSelectActivity extends BaseLightActivity {
    public static final int DEFAULT_FLAG = 0;

    public TitleBarLayout titleBar;
    public RecyclerView recyclerView;
    public LanguageAdapter languageAdapter;
    public String selectedLanguage;
    public final HashMap<String, String> languageCodes = new HashMap<>();
    public String currentLanguageName;
    public DispatchAdapter themeHelper;
    public final ArrayList<Pair<String, String>> languageItems = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public final void initView() {
        setContentView(LayoutIds.activity_theme_language_select);
        // Copies the configuration's layout direction onto the content root, so right-to-left
        // locales mirror the screen.
        findViewById(android.R.id.content).setLayoutDirection(getResources().getConfiguration().getLayoutDirection());
        titleBar = (TitleBarLayout) findViewById(ViewIds.demo_select_title_bar);
        recyclerView = (RecyclerView) findViewById(ViewIds.theme_recycler_view);
        titleBar.setTitle(getResources().getString(StringIds.demo_language_title), ITitleBarLayout.Position.MIDDLE);
        titleBar.getLeftGroup().setOnClickListener(new ClickRouter(this, 1));
        
        selectedLanguage = TUIThemeManager.getInstance().getCurrentLanguage();
        // An empty stored language falls back to the system locale, e.g. a device set to French
        // yields "fr".
        if (TextUtils.isEmpty(selectedLanguage)) {
            if (TUIBuild.getVersionInt() < Build.VERSION_CODES.N) {
                selectedLanguage = getResources().getConfiguration().locale.getLanguage();
            } else {
                selectedLanguage = LocaleCompat.getFirstLocale(getResources().getConfiguration().getLocales()).getLanguage();
            }
        }
        
        languageAdapter = new LanguageAdapter(this);
        // Both collections are cleared first, so running initView again does not add the Chinese
        // entry twice.
        languageItems.clear();
        languageCodes.clear();
        currentLanguageName = getString(StringIds.demo_current_language);
        
        // Add Chinese language option
        Pair<String, String> chineseItem = Pair.create(getString(StringIds.demo_language_chinese_key), getString(StringIds.demo_language_chinese));
        languageItems.add(chineseItem);
        // The map key is the pair's first string, the localized key text, not the display name.
        languageCodes.put(chineseItem.first, "zh");
        
        // The list holds only one item, so position 0 is always the selected row; selectedLanguage
        // is not used to choose it.
        languageAdapter.selectedPosition = 0;
        recyclerView.setAdapter(languageAdapter);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        ListDividerDecoration itemDecoration = new ListDividerDecoration(this);
        Drawable divider = getResources().getDrawable(R.drawable.core_list_divider);
        if (divider == null) {
            // A missing divider drawable makes initView throw instead of adding a decoration with
            // no divider.
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        itemDecoration.divider = divider;
        recyclerView.addItemDecoration(itemDecoration);
        themeHelper = new DispatchAdapter(this, 14);
    }
}
