/*
 * Opens LanguageSelectActivity, clicks the first row of its language list, and checks that the
 * current language, the screen's own strings and the stored preference all switch to zh.
 */
package com.meldero.maiyou.login;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.TUIThemeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.StringIds;
import app.core.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class LanguageSelectActivityTest {
    @Test
    public void choosingChineseSwitchesTheScreenAndKeepsTheChoice() {
        LanguageSelectActivity screen = Robolectric.buildActivity(LanguageSelectActivity.class).setup().get();
        assertEquals("Language", screen.getString(StringIds.demo_language_title));
        RecyclerView list = screen.findViewById(ViewIds.theme_recycler_view);
        // Rows exist only after measure and layout; clicking the first row must select zh.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();

        assertEquals("zh", TUIThemeManager.getInstance().getCurrentLanguage());
        assertEquals("语言", screen.getString(StringIds.demo_language_title));
        // The choice must be persisted under the language key of the TUIThemeManager preferences.
        assertEquals("zh", screen.getSharedPreferences("TUIThemeManager", Context.MODE_PRIVATE)
                .getString("language", ""));
    }
}
