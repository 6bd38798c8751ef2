/*
 * Drives the remote log against a local HTTP server that answers the settings, pull and post
 * endpoints. The settings controller is built with a same-thread executor and initialized first,
 * so its tlog rule, enabled at sample rate 1.0, is in place before the remote log starts. The pull
 * endpoint records each request and answers with the Base64 of a REQUEST command whose op code
 * asks for a log upload. The post endpoint records each request and answers with plain text. The
 * test waits for a post and for the remote log's state to reach 2. It then checks that the pull
 * and the post both carry this device's id and that the post's content is the app key.
 */
package com.aliyun.emas.apm.remote.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.aliyun.emas.apm.ApmOptions;
import com.aliyun.emas.apm.ReportClient;
import com.aliyun.emas.apm.TagLogger;
import com.aliyun.emas.apm.events.EventBus;
import com.aliyun.emas.apm.settings.SettingsController;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.core.Base64Codec2;

/**
 * The remote log: started with an enabled "tlog" rule from the settings server, it initializes,
 * requests its commands from the server for this device and answers an upload command by applying
 * to the server for an upload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteLogTest {
    private HttpServer server;
    /**
     * The server's handler threads fill this queue and the test polls it, so it is a blocking
     * queue. Entries are prefixed "pull " or "post " according to the endpoint.
     */
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();

    /**
     * Sends a 200 with the exact byte length, writes the body, then closes the exchange to finish
     * the response.
     */
    private static void answer(com.sun.net.httpserver.HttpExchange exchange, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static String read(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads to end of stream so the whole body is recorded, not just the first 4096 bytes.
            for (int n; (n = in.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
            return bytes.toString("UTF-8");
        }
    }

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/device/setting/sample", exchange -> answer(exchange,
                "{\"success\":true,\"data\":{\"events\":{\"tlog\":{\"enable\":true,\"sampleRate\":1.0}}}}"));
        // The command's headers carry the upload op code, request id r1 and app key "key", with
        // empty data. That key matches the one given to ApmOptions in the test.
        String command = "{\"type\":\"REQUEST\",\"headers\":{\"X-Rdwp-Op-Code\":\"RDWP_LOG_UPLOAD\","
                + "\"X-Rdwp-Request-Id\":\"r1\",\"X-Rdwp-App-Key\":\"key\"},\"data\":{}}";
        server.createContext("/device/tlog/pull", exchange -> {
            requests.add("pull " + read(exchange));
            // The encoded command is sent as the whole response body.
            answer(exchange, Base64.getEncoder().encodeToString(command.getBytes(StandardCharsets.UTF_8)));
        });
        server.createContext("/device/tlog/post", exchange -> {
            requests.add("post " + read(exchange));
            // The answer is not JSON, so the test checks only that the post was sent and the state
            // that follows.
            answer(exchange, "no permission");
        });
        server.start();
        System.setProperty(ReportClient.HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty(ReportClient.HOST_PROPERTY);
        server.stop(0);
    }

    @Test
    public void anEnabledTlogRuleStartsTheRemoteLogWhichPullsAndFollowsAnUploadCommand() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApmOptions options = new ApmOptions.Builder().setApplication(app).setAppKey("key")
                .setAppSecret("secret").setAppRsaSecret("rsa").build();
        ReportClient reportClient = new ReportClient(Executors.newSingleThreadExecutor());
        SettingsController settings = new SettingsController(app, options, new TagLogger("Settings"), reportClient);
        // Runs the settings fetch on the calling thread, so init returns with the server's tlog
        // rule already applied.
        settings.setExecutor(Runnable::run);
        settings.init();

        RemoteLog remoteLog = RemoteLog.getInstance2();
        remoteLog.start(new EventBus(), settings, options, reportClient, new TagLogger("RemoteLog"),
                Executors.newCachedThreadPool());

        String pull = null;
        String post = null;
        // Loops for up to ten seconds until a post has been seen and the state is 2. Each pass
        // runs work posted to the main looper and waits up to 50 ms for a request.
        for (long end = System.currentTimeMillis() + 10000; (post == null || remoteLog.getState() != 2)
                && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            String request = requests.poll(50, TimeUnit.MILLISECONDS);
            // A later request of the same kind replaces an earlier one, so the last pull and post
            // seen are the ones checked.
            if (request != null && request.startsWith("pull ")) pull = request.substring(5);
            if (request != null && request.startsWith("post ")) post = request.substring(5);
        }
        assertNotNull("no pull request", pull);
        // The id the app derives for this device, which both the pull and the post must carry.
        String deviceId = Base64Codec2.getDeviceId(app);
        assertEquals(deviceId, new JSONObject(pull).getJSONObject("payload").getString("deviceId"));
        assertNotNull("the upload command was not followed by an upload request", post);
        JSONObject apply = new JSONObject(post).getJSONObject("payload");
        assertEquals(deviceId, apply.getString("deviceId"));
        // The upload request's content must be the app key, which is "key" in both the command and
        // the options.
        assertEquals("key", apply.getString("content"));
        assertEquals(2, remoteLog.getState());
    }
}
