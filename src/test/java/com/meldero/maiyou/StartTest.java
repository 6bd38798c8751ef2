package com.meldero.maiyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.meldero.maiyou.login.LoginActivity;
import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.testing.AppStart;
import com.meldero.maiyou.testing.LocalApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/**
 * The app's start, as the README gives it: the app's API server replacement (stubs/apiserver),
 * then the device's part (the manifest's content providers), then MaiyouApplication and the
 * launcher screen, which fetches the app config and, with nobody logged in, goes on to login.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void createTheProviders() throws Exception {
        AppStart.createProviders();
    }

    @Test
    public void aNewUserLogsInWithTheTextedCodeAndTheMainScreenOpens() throws Exception {
        AppStart start = new AppStart();
        try (ApiServer server = ApiServer.start(start.log)) {
            Intent main = start.logIn("13812345678");
            assertEquals(3, main.getIntExtra("imMainItemSelected", -1));
            MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
            // It stays: a main screen that finds no signed-in user goes back to the launcher.
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void aFailedConfigFetchStillGoesToLogin() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("/api/v1/config/app", 503, "");
            Intent next = AppStart.launch();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
