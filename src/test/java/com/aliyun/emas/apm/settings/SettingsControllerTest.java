/*
 * Starts SettingsController against a local server whose status and body each test sets before
 * calling startController. A same-thread executor means init has finished fetching when it
 * returns. A successful answer must replace the default rules and be kept for the next start,
 * which then yields the same tlog rule with the host property cleared. A 500, or a body with
 * success false, must leave the fallback rules: crash and tlog enabled, no lag rule, and a tlog
 * sample rate not above zero.
 */
package com.aliyun.emas.apm.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.aliyun.emas.apm.ApmOptions;
import com.aliyun.emas.apm.ReportClient;
import com.aliyun.emas.apm.logger.Logger;
import com.aliyun.emas.apm.remote.log.DefaultEventRuleTransform;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The APM settings: fetched through the report client from a server on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsControllerTest {
    private HttpServer server;
    /**
     * The handler reads status and body on each request, so a test can change them between
     * controller starts.
     */
    private int status;
    private String body;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/device/setting/sample", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty(ReportClient.HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty(ReportClient.HOST_PROPERTY);
        server.stop(0);
    }

    private SettingsController startController() {
        Application app = RuntimeEnvironment.getApplication();
        ApmOptions options = new ApmOptions.Builder().setApplication(app)
                .setAppKey("key").setAppSecret("secret").build();
        SettingsController controller = new SettingsController(app, options, new QuietLogger(),
                new ReportClient(Executors.newSingleThreadExecutor()));
        // Registered before init, which fetches and applies the rules.
        controller.setTransform("tlog", new DefaultEventRuleTransform());
        // Runs the fetch on the calling thread, so the rules are ready when init returns and the
        // assertions can read them at once.
        controller.setExecutor(Runnable::run);
        controller.init();
        return controller;
    }

    @Test
    public void fetchedSettingsReplaceTheDefaultsAndAreCachedForTheNextStart() {
        status = 200;
        body = "{\"success\":true,\"data\":{\"events\":{\"tlog\":{\"enable\":false,\"sampleRate\":0.5}}}}";
        SettingsController controller = startController();
        assertFalse(controller.getEventRuleSync("tlog").isEnable());
        assertEquals(0.5, controller.getEventRuleSync("tlog").getSampleRate(), 0.0);
        // After a good fetch, only rules the server sent are present, so crash is absent here even
        // though the fallback enables it.
        assertNull(controller.getEventRuleSync("crash"));

        // With no host property set, a matching tlog rule on the second start shows that the first
        // start's fetched settings were kept.
        System.clearProperty(ReportClient.HOST_PROPERTY);
        SettingsController restarted = startController();
        assertFalse(restarted.getEventRuleSync("tlog").isEnable());
        assertEquals(0.5, restarted.getEventRuleSync("tlog").getSampleRate(), 0.0);
    }

    @Test
    public void aFailedOrRefusedFetchFallsBackToCrashAndTlogOnly() {
        status = 500;
        body = "";
        SettingsController controller = startController();
        assertTrue(controller.getEventRuleSync("crash").isEnable());
        assertTrue(controller.getEventRuleSync("tlog").isEnable());
        assertNull(controller.getEventRuleSync("lag"));
        // The fallback tlog rule is enabled, yet its sample rate is not above zero.
        assertFalse(controller.getEventRuleSync("tlog").getSampleRate() > 0);

        status = 200;
        // A 200 whose JSON reports success false still leaves the fallback crash rule enabled.
        body = "{\"success\":false}";
        assertTrue(startController().getEventRuleSync("crash").isEnable());
    }

    /**
     * Drops every message and returns itself as each child logger, keeping test output free of
     * settings logs.
     */
    private static final class QuietLogger implements Logger {
        public void v(String msg) {}
        public void v(String msg, Throwable th) {}
        public void d(String msg) {}
        public void d(String msg, Throwable th) {}
        public void i(String msg) {}
        public void i(String msg, Throwable th) {}
        public void w(String msg) {}
        public void w(String msg, Throwable th) {}
        public void e(String msg) {}
        public void e(String msg, Throwable th) {}
        public Logger getLogger(String childTag) { return this; }
    }
}
