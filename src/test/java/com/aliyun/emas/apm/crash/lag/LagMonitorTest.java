/*
 * Starts the application with consent saved, then checks that the main looper's message printer is
 * the lag monitor. It waits until the monitor holds a lag rule from the host's settings, which set
 * a 500 ms threshold. Messages are dispatched by calling the looper's loopOnce directly, so the
 * printer sees each message begin and end. Robolectric's clock is advanced by hand to set each
 * message's measured cost. A 200 ms message must send nothing. A 3000 ms one, during which the
 * test waits for the stack dumper to take a sample, must send exactly one lag report with the
 * cost, the threshold and a stack naming runSlowMessage.
 */
package com.aliyun.emas.apm.crash.lag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.emas.apm.ReportClient;
import com.meldero.maiyou.MaiyouApplication;
import com.meldero.maiyou.testing.LocalApi;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.core.PolicyConsentManager;

/**
 * The lag monitor as the app's start sets it up: the main looper's message printer, under the
 * "lag" rule of the settings the report host serves. A main-thread message running past the
 * rule's threshold reaches the host as a "lag" with the main thread's sampled stacks; a quick one
 * sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LagMonitorTest {
    private LocalApi host;

    @Before
    public void startHost() throws Exception {
        // The threshold of 500 sits between the two messages' costs of 200 and 3000 ms, and the
        // report is expected to echo it back.
        host = new LocalApi().answer("/device/setting/sample", 200, "{\"success\":true,\"data\":{\"events\":"
                + "{\"lag\":{\"enable\":true,\"sampleRate\":1,\"options\":{\"threshold\":500}}}}}");
        System.setProperty(ReportClient.HOST_PROPERTY, "http://127.0.0.1:8080");
    }

    @After
    public void stopHost() {
        System.clearProperty(ReportClient.HOST_PROPERTY);
        host.close();
    }

    /** Runs the main looper's loop, which calls the printer around each message, until message ran. */
    private static void dispatch(Runnable message) {
        // A one-element array, so the posted lambda can flag completion to the enclosing loop.
        boolean[] ran = new boolean[1];
        new Handler(Looper.getMainLooper()).post(() -> {
            message.run();
            ran[0] = true;
        });
        // Each loopOnce call handles one message from the main queue. This repeats until the
        // posted message itself has run, even if other messages were queued ahead of it.
        while (!ran[0]) {
            ReflectionHelpers.callStaticMethod(Looper.class, "loopOnce",
                    ClassParameter.from(Looper.class, Looper.getMainLooper()), ClassParameter.from(long.class, 0L),
                    ClassParameter.from(int.class, 0));
        }
    }

    private static void runSlowMessage(StackDumper dumper) {
        // Advancing the clock by 3000 ms makes this message measure 3000 ms, well past the 500 ms
        // threshold. The real wait below gives the dumper time to sample the main thread while
        // runSlowMessage is still on its stack.
        ShadowSystemClock.advanceBy(Duration.ofMillis(3000));
        long end = System.currentTimeMillis() + 5000;
        // Parks in 10 ms steps for up to five real seconds, and stops as soon as the dumper holds
        // a stack.
        while (dumper.getDumpedStacks().isEmpty() && System.currentTimeMillis() < end) {
            LockSupport.parkNanos(10_000_000);
        }
    }

    private List<String> lagReports() {
        return host.requests.stream().filter(r -> r.startsWith("POST /report/lag ")).collect(Collectors.toList());
    }

    @Test
    public void aSlowMessageIsReportedWithItsStackAndAQuickOneIsNot() throws Exception {
        MaiyouApplication app = (MaiyouApplication) RuntimeEnvironment.getApplication();
        PolicyConsentManager consent = PolicyConsentManager.getInstance(app);
        consent.saveConsent("PRIVACY_POLICY", "1");
        consent.saveConsent("TERMS_OF_SERVICE", "1");
        app.onCreate();

        Object printer = ReflectionHelpers.getField(Looper.getMainLooper(), "mLogging");
        assertTrue(String.valueOf(printer), printer instanceof LagMonitor);
        // lagRule is empty until the settings fetch has answered, so the test waits for it before
        // dispatching.
        LocalApi.await(() -> ReflectionHelpers.getField(printer, "lagRule") != null);
        StackDumper dumper = ReflectionHelpers.getField(printer, "stackDumper");

        // 200 ms is under the threshold, so this message must send no lag report.
        dispatch(() -> ShadowSystemClock.advanceBy(Duration.ofMillis(200)));
        dispatch(() -> runSlowMessage(dumper));

        LocalApi.await(() -> !lagReports().isEmpty());
        // A short pause after the first report, so that a second, unexpected report would be
        // counted by the size check.
        Thread.sleep(300);
        List<String> lags = lagReports();
        assertEquals(1, lags.size());
        JSONObject payload = new JSONObject(lags.get(0).substring("POST /report/lag ".length()))
                .getJSONObject("payload");
        // The cost is the 3000 ms the clock was advanced, not the real time spent parked.
        assertEquals(3000, payload.getLong("cost"));
        assertEquals(500, payload.getLong("threshold"));
        assertTrue(payload.toString(), payload.getJSONArray("stacks").toString().contains("runSlowMessage"));
    }
}
