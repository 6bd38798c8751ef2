package com.meldero.maiyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.meldero.maiyou.login.LoginActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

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
 * fetches the app config from the API server (the api_base_url setting's default, a server on
 * this machine) and, with nobody logged in, goes on to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private HttpServer server;
    private int status;
    private String body;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.createContext("/api/v1/config/app", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Intent launchAndWaitForNextScreen() throws InterruptedException {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MaiyouApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                assertTrue(splash.isFinishing());
                return next;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("the launcher screen never moved on");
    }

    @Test
    public void theConfigIsFetchedAndNobodyLoggedInGoesToLogin() throws Exception {
        status = 200;
        body = "{\"code\":200,\"message\":\"ok\",\"data\":{\"sdkAppId\":1400000001}}";
        Intent next = launchAndWaitForNextScreen();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1400000001, DigestUtils.sdkAppId);
    }

    @Test
    public void aFailedConfigFetchStillGoesToLogin() throws Exception {
        status = 503;
        body = "";
        Intent next = launchAndWaitForNextScreen();
        assertNotNull(next.getComponent());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
