/*
 * Checks that the application starts its APM only after both policy consents are saved, and that
 * the started APM posts a page view whose first component is "crash". A local HTTP server on a
 * free port acts as the report host. It queues each request as "path body" and answers with a
 * success JSON. The host system property points the report client at it. The test polls that
 * queue, idling the main looper each pass, until a "/report/pv " entry arrives or ten seconds
 * pass.
 */
package com.aliyun.emas.apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meldero.maiyou.MaiyouApplication;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.core.PolicyConsentManager;

/**
 * APM is started by the application only once both policies are consented to; the started APM
 * reports a page view naming the crash component to the report host.
 */
@RunWith(RobolectricTestRunner.class)
public class ApmStartTest {
    private HttpServer server;
    /**
     * The server's handler thread fills this queue and the test thread drains it, so it is a
     * blocking, thread-safe queue. Each entry is the request path, a space, then the UTF-8 body.
     */
    private final BlockingQueue<String> reports = new LinkedBlockingQueue<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress() reads back below to build
        // the host URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Reads until read returns -1, so the whole body is collected before the report is
                // queued.
                for (int n; (n = in.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
                reports.add(exchange.getRequestURI().getPath() + " " + bytes.toString("UTF-8"));
            }
            byte[] ok = "{\"success\":true}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, ok.length);
            exchange.getResponseBody().write(ok);
            exchange.close();
        });
        server.start();
        // Must be set before the application starts the APM so reports go to this server.
        // stopServer clears it so it does not carry into other tests.
        System.setProperty(ReportClient.HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty(ReportClient.HOST_PROPERTY);
        server.stop(0);
    }

    @Test
    public void apmStartsOnceConsentIsRecordedAndReportsTheCrashComponent() throws Exception {
        MaiyouApplication app = (MaiyouApplication) RuntimeEnvironment.getApplication();
        // Robolectric has already created the application once with no consent saved, and that
        // start must not have started the APM.
        assertFalse(app.apmStarted);

        PolicyConsentManager consent = PolicyConsentManager.getInstance(app);
        consent.saveConsent("PRIVACY_POLICY", "1");
        consent.saveConsent("TERMS_OF_SERVICE", "1");
        app.onCreate(); // the next start of the application, with consent on record
        assertTrue(app.apmStarted);

        JSONObject pageView = null;
        // Ten-second deadline. Each pass runs work posted to the main looper, then waits up to 100
        // ms for a report, so there are about a hundred passes at most when nothing arrives.
        long end = System.currentTimeMillis() + 10000;
        while (pageView == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            String report = reports.poll(100, TimeUnit.MILLISECONDS);
            // Other report paths are skipped, and the body after the "/report/pv " prefix is
            // parsed as JSON.
            if (report != null && report.startsWith("/report/pv ")) {
                pageView = new JSONObject(report.substring("/report/pv ".length()));
            }
        }
        assertTrue("no page view reported", pageView != null);
        assertEquals("crash", pageView.getJSONObject("payload").getJSONArray("components").getString(0));
    }
}
