package app.core;

import android.content.Context;

/**
 * Requests about the app's official account, sent like the other API calls.
 */
public final class OfficialAccountApi extends BaseApi {
    public OfficialAccountApi(Context context) {
        super(context);
    }

    /**
     * The official account to chat with for a service key (such as "sheji", the design service),
     * as an OfficialAccountResult, through MultiTask kind 21.
     */
    public final void openChat(String key, ApiCallback3 callback) {
        String url;
        try {
            url = HttpUtils.concat(new StringBuilder(), (String) env.baseUrl, "/api/v1/official-account?key=") + java.net.URLEncoder.encode(key, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        HttpClient client = (HttpClient) env.client;
        HttpUtils.newCall(client, client, HttpUtils.buildGetRequest(url), false).enqueue(new MultiTask(this, 21, callback));
    }
}
