/*
 * Starts the application with both consents saved and opens the splash activity. A plain worker
 * thread then dies with an unchecked exception, and the test checks what the crash capture does
 * with it. A list-collecting default handler is installed before the start to record what gets
 * passed on, and the finally block puts the prior handler back whatever happens. The crash must be
 * passed on exactly once and posted to /report/crash. The report must carry a non-empty session
 * id, the exception's type, message, thread name and stack, the splash activity as the controller
 * key, and a lifecycle history showing its resume and the switch to foreground.
 */
package com.aliyun.emas.apm.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aliyun.emas.apm.ReportClient;
import com.meldero.maiyou.MaiyouApplication;
import com.meldero.maiyou.SplashActivity;
import com.meldero.maiyou.testing.LocalApi;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.PolicyConsentManager;

/**
 * Crash capture as the app's start sets it up (its own class: the APM starts once a process and
 * follows the first application's activities): an exception no one catches on a thread reaches the
 * report host as a "crash" with its stack and the activity history, and goes on to the handler
 * set before.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashCaptureTest {
    private LocalApi api;

    @Before
    public void startApi() throws Exception {
        // Answers the app-config request with a fixed sdkAppId. The requests it receives are read
        // back later through api.requests.
        api = new LocalApi().ok("/api/v1/config/app", "{\"sdkAppId\":1400000001}");
        System.setProperty(ReportClient.HOST_PROPERTY, "http://127.0.0.1:8080");
    }

    @After
    public void stopApi() {
        System.clearProperty(ReportClient.HOST_PROPERTY);
        api.close();
    }

    @Test
    public void aThreadsCrashReachesTheHostWithItsStackAndTheActivityHistory() throws Exception {
        // The worker thread writes to this list and the test thread reads it after join, so it is
        // a copy-on-write list.
        List<Throwable> handedOn = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Set before app.onCreate, so this is the handler already in place when the capture is set
        // up. The single entry asserted below shows the crash was passed along to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
        try {
            MaiyouApplication app = (MaiyouApplication) RuntimeEnvironment.getApplication();
            PolicyConsentManager consent = PolicyConsentManager.getInstance(app);
            consent.saveConsent("PRIVACY_POLICY", "1");
            consent.saveConsent("TERMS_OF_SERVICE", "1");
            app.onCreate();
            // setup() drives the activity through create, start and resume, which gives the
            // lifecycle history and controller key that the report is expected to carry.
            Robolectric.buildActivity(SplashActivity.class).setup();

            Thread worker = new Thread(() -> {
                throw new IllegalStateException("worker failed");
            }, "worker");
            worker.start();
            // The uncaught exception is dispatched on the worker thread before it ends, so once
            // join returns the handlers have run.
            worker.join();
        } finally {
            // Restored in finally so a failed start or join does not leave the collecting handler
            // in place for later tests.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }

        assertEquals(1, handedOn.size());
        // If no crash request is found, the error lists every recorded request to show what was
        // sent instead.
        String report = api.requests.stream().filter(r -> r.startsWith("POST /report/crash ")).findFirst()
                .orElseThrow(() -> new AssertionError(api.requests.toString()));
        JSONObject crash = new JSONObject(report.substring("POST /report/crash ".length()));
        assertTrue(crash.getString("sessionId").length() > 0);
        JSONObject payload = crash.getJSONObject("payload");
        assertEquals(IllegalStateException.class.getName(), payload.getString("type"));
        assertEquals("worker failed", payload.getString("message"));
        assertEquals("worker", payload.getString("thread"));
        // The stack must name this test class, because the throwing lambda is defined in it.
        assertTrue(payload.getString("stack"), payload.getString("stack").contains("CrashCaptureTest"));
        assertEquals(SplashActivity.class.getName(), payload.getJSONObject("keys").getString("_controller"));
        String lifecycle = payload.getJSONArray("lifecycle").toString();
        assertTrue(lifecycle, lifecycle.contains("SplashActivity") && lifecycle.contains("onResume")
                && lifecycle.contains("switch to foreground"));
    }
}
