package com.meldero.maiyou.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.meldero.maiyou.SplashActivity;
import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.profile.ProfileFragment;
import com.meldero.maiyou.profile.SettingsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.AccountManager;
import app.core.TokenManager;

/**
 * The main screen as the app reaches it: a start with a stored login of the user (the test answers
 * /api/v1/config/app), and the main screen the launcher goes on to.
 */
public final class MainScreen {
    private MainScreen() {
    }

    /** Stores a login as the login page does, starts the app and opens the screen it goes on to. */
    public static ActivityController<MainActivity> startLoggedIn(String user) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TokenManager.getInstance(app).saveTokens("access", "refresh", 3600, 30 * 86400L, user, "sig", "secret");
        AccountManager.getInstance().setLoggedIn(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        LocalApi.await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup();
    }

    /** Starts logged in, taps the profile tab and its settings row, and opens the settings screen. */
    public static SettingsActivity settings(String user) throws Exception {
        MainActivity main = startLoggedIn(user).get();
        main.tabList.findViewHolderForAdapterPosition(3).itemView.performClick();
        ((ProfileFragment) main.profileTab.fragment).settingsItem.performClick();
        return opened(main, SettingsActivity.class);
    }

    /** Opens the screen the activity last started, which must be the given one. */
    public static <T extends Activity> T opened(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
