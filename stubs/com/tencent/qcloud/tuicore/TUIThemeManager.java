package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps the chosen theme and language (in shared preferences) and applies them: a theme is a list
 * of styles laid over each screen's theme, a language the locale of the resources.
 */
public class TUIThemeManager {
    public static final int THEME_LIGHT = 0;
    private static final String SP_NAME = "TUIThemeManager";
    private static final TUIThemeManager instance = new TUIThemeManager();

    private final Map<Integer, List<Integer>> themeStyles = new HashMap<>();
    private int currentTheme = THEME_LIGHT;
    private String currentLanguage = "";

    public static TUIThemeManager getInstance() {
        return instance;
    }

    /** Adds a style to the light theme; it is laid over every screen while that theme is chosen. */
    public static void addLightTheme(int styleResId) {
        instance.addTheme(THEME_LIGHT, styleResId);
    }

    /** The resource that the attribute points at under the current theme, or 0. */
    public static int getAttrResId(Context context, int attrId) {
        if (context == null || attrId == 0) {
            return 0;
        }
        Resources.Theme theme = context.getResources().newTheme();
        theme.setTo(context.getTheme());
        instance.applyStyles(theme);
        TypedValue value = new TypedValue();
        return theme.resolveAttribute(attrId, value, true) ? value.resourceId : 0;
    }

    private synchronized void addTheme(int themeId, int styleResId) {
        List<Integer> styles = themeStyles.get(themeId);
        if (styles == null) {
            styles = new ArrayList<>();
            themeStyles.put(themeId, styles);
        }
        if (!styles.contains(styleResId)) {
            styles.add(styleResId);
        }
    }

    private synchronized void applyStyles(Resources.Theme theme) {
        List<Integer> styles = themeStyles.get(currentTheme);
        if (styles != null) {
            for (int style : styles) {
                theme.applyStyle(style, true);
            }
        }
    }

    /** Reads the saved choices and applies the language; run once at start by ServiceInitializer. */
    void setUp(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        currentTheme = sp.getInt("theme", THEME_LIGHT);
        currentLanguage = sp.getString("language", "");
        if (!TextUtils.isEmpty(currentLanguage)) {
            applyLanguage(context, currentLanguage);
        }
        Map<String, Object> param = new HashMap<>();
        param.put("language", currentLanguage);
        TUICore.notifyEvent("TUIThemeManager", "onInitLanguage", param);
    }

    /** Lays the current theme's styles over the screen's theme; called by the kit's base screens. */
    public void applyTheme(Context context) {
        if (context != null) {
            applyStyles(context.getTheme());
        }
    }

    public int getCurrentTheme() {
        return currentTheme;
    }

    public void changeTheme(Context context, int themeId) {
        currentTheme = themeId;
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putInt("theme", themeId).apply();
        applyTheme(context);
    }

    /** The chosen language code, or "" when the system's is used. */
    public String getCurrentLanguage() {
        return currentLanguage;
    }

    public void changeLanguage(Context context, String language) {
        currentLanguage = language == null ? "" : language;
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putString("language", currentLanguage).apply();
        applyLanguage(context, currentLanguage);
        applyLanguage(context.getApplicationContext(), currentLanguage);
    }

    @SuppressWarnings("deprecation")
    private static void applyLanguage(Context context, String language) {
        if (context == null || TextUtils.isEmpty(language)) {
            return;
        }
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(Locale.forLanguageTag(language));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
