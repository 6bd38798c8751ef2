package app.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Base of the small value holders. It also keeps whether the platform's hidden
 * ImageView.animateTransform may still be tried: it is cleared for good the first time the
 * method turns out to be missing.
 */
public abstract class CacheWriter {
    public static boolean transformSupported = true;

    /**
     * The request body of a batch of network records for host: the records by topic (values of a
     * topic joined with U+0001) with the app key they belong to, as UTF-8 JSON.
     */
    public static byte[] write(CacheConfig config, String host, Context context, Map<String, String> records) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("appKey", config.appKey);
        body.put("appVersion", config.appVersion);
        body.put("records", new JSONObject(records));
        return body.toString().getBytes(StandardCharsets.UTF_8);
    }
}
