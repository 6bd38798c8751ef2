/*
 * Checks ThemeSelectActivity as reached from a ProfileLayout's theme row after Im.login. open()
 * clicks that row, checks that the started intent targets the theme screen, and builds the screen
 * through setup. It returns the controller so one test can cycle the lifecycle. Tests then click
 * the first theme row or the title bar's back group, and check the current and stored theme, the
 * main-screen intent and its extra, and finishing.
 */
package com.meldero.maiyou.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.profile.ProfileLayout;
import com.meldero.maiyou.testing.Im;
import com.tencent.qcloud.tuicore.TUIThemeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.ViewIds;

/** The theme screen, opened from the profile's theme row: a picked theme is applied and the main screen reopens on the profile tab. */
@RunWith(RobolectricTestRunner.class)
public class ThemeSelectActivityTest {

    /** Opens the screen from the profile's theme row, as the app does. */
    private static ActivityController<ThemeSelectActivity> open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Im.login("ann");
        // The layout is created with no attributes just to click its row; the start it makes is
        // read from the application's started activities.
        new ProfileLayout(app, null).findViewById(ViewIds.select_theme).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ThemeSelectActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ThemeSelectActivity.class, intent).setup();
    }

    @Test
    public void aPickedThemeIsAppliedAndTheMainScreenReopensOnTheProfileTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starts from theme 1 so that picking row 0 is a change.
        TUIThemeManager.getInstance().changeTheme(app, 1);
        ThemeSelectActivity activity = open().get();
        // Exactly one theme row is expected.
        assertEquals(1, activity.themeAdapter.getItemCount());

        activity.themeRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The pick must be applied and stored as an int under theme in the TUIThemeManager
        // preferences.
        assertEquals(0, TUIThemeManager.getInstance().getCurrentTheme());
        assertEquals(0, app.getSharedPreferences("TUIThemeManager", 0).getInt("theme", -1));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The extra value 3 is the tab the main screen must open on, the profile tab.
        assertEquals(3, main.getIntExtra("imMainItemSelected", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesThePageWithoutReopeningTheMainScreen() throws Exception {
        ThemeSelectActivity activity = open().get();
        activity.titleBar.getLeftGroup().performClick();
        assertTrue(activity.isFinishing());
        // Back must start no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aThemePickedAfterLeavingTheScreenAndComingBackStillReopensTheMainScreen() throws Exception {
        ActivityController<ThemeSelectActivity> controller = open();
        // A full pause-to-resume cycle must not stop a pick from reopening the main screen.
        controller.pause().stop().restart().start().resume();
        controller.get().themeRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
