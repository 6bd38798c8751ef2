package app.core;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Requests of the upload service (signed direct uploads), sent and answered like the other API
 * calls.
 */
public final class UploadApi extends BaseApi {
    public UploadApi(Context context) {
        super(context);
    }

    /**
     * Asks the server to sign a direct upload of a file with extension ext in category (under key
     * when given), as an UploadResponse, through MultiTask kind 23.
     */
    public final void upload(String ext, String category, String key, ApiCallback3 callback) {
        String url;
        try {
            url = HttpUtils.concat(new StringBuilder(), (String) env.baseUrl, "/api/v1/upload/sts-direct-sign?ext=")
                    + URLEncoder.encode(ext, "UTF-8") + "&category=" + URLEncoder.encode(category, "UTF-8")
                    + (key != null ? "&key=" + URLEncoder.encode(key, "UTF-8") : "");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        HttpClient client = (HttpClient) env.client;
        HttpUtils.newCall(client, client, HttpUtils.buildGetRequest(url), false).enqueue(new MultiTask(this, 23, callback));
    }
}
