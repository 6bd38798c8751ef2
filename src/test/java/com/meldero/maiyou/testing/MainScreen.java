package com.meldero.maiyou.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.meldero.maiyou.SplashActivity;
import com.meldero.maiyou.main.MainActivity;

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
}
