package com.meldero.maiyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.meldero.maiyou.login.LoginActivity;
import com.meldero.maiyou.testing.LocalApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.DigestUtils;

/**
 * The app's start as the manifest declares it: MaiyouApplication, then the launcher screen, which
 * fetches the app config from the API server and, with nobody logged in, goes on to login.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private LocalApi api;

    @Before
    public void startApi() throws Exception {
        api = new LocalApi();
    }

    @After
    public void stopApi() {
        api.close();
    }

    private Intent launchAndWaitForNextScreen() throws InterruptedException {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MaiyouApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        LocalApi.await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertTrue(splash.isFinishing());
        return next[0];
    }

    @Test
    public void theConfigIsFetchedAndNobodyLoggedInGoesToLogin() throws Exception {
        api.ok("/api/v1/config/app", "{\"sdkAppId\":1400000001}");
        Intent next = launchAndWaitForNextScreen();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1400000001, DigestUtils.sdkAppId);
    }

    @Test
    public void aFailedConfigFetchStillGoesToLogin() throws Exception {
        api.answer("/api/v1/config/app", 503, "");
        Intent next = launchAndWaitForNextScreen();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
