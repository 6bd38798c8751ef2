package app.core;

import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends a batch's body to the report host of its config and keeps the outcome: status 0 when the
 * host took it, the HTTP code when it refused it, -1 when it was not sent (no host set, or the
 * connection failed).
 */
public final class CacheResponseChecker {
    public final int status;

    public CacheResponseChecker(int status) {
        this.status = status;
    }

    public static CacheResponseChecker check(CacheConfig config, String appKey, byte[] body) {
        if (TextUtils.isEmpty(config.host)) {
            return new CacheResponseChecker(-1);
        }
        HttpURLConnection connection = null;
        try {
            String url = config.host.replaceAll("/+$", "") + "/network?appKey=" + URLEncoder.encode(String.valueOf(appKey), "UTF-8");
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            return new CacheResponseChecker(code / 100 == 2 ? 0 : code);
        } catch (IOException e) {
            return new CacheResponseChecker(-1);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
