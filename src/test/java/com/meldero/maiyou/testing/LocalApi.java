package com.meldero.maiyou.testing;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's API server for tests, on this machine at the api_base_url setting's default
 * (http://127.0.0.1:8080). Each path answers with the status and body set for it (404 when none
 * is set); every request's method, path and body is kept.
 */
public final class LocalApi implements AutoCloseable {
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, Object[]> answers = new ConcurrentHashMap<>();
    private final HttpServer server;

    public LocalApi() throws IOException {
        server = bind();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Object[] answer = answers.getOrDefault(path, new Object[] {404, ""});
            byte[] bytes = ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders((Integer) answer[0], bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                exchange.getResponseBody().write(bytes);
            }
            exchange.close();
        });
        server.start();
    }

    /** The port is freed as the previous test stops; waits up to five seconds for it. */
    private static HttpServer bind() throws IOException {
        for (int i = 0; ; i++) {
            try {
                return HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
            } catch (java.net.BindException e) {
                if (i == 100) {
                    throw e;
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException interrupted) {
                    throw new IOException(interrupted);
                }
            }
        }
    }

    /** Answers the path with the API's envelope around data (JSON), code 200. */
    public LocalApi ok(String path, String data) {
        return answer(path, 200, "{\"code\":200,\"message\":\"ok\",\"data\":" + data + "}");
    }

    public LocalApi answer(String path, int status, String body) {
        answers.put(path, new Object[] {status, body});
        return this;
    }

    /** Runs the main looper until the condition holds, for up to five seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
