/*
 * Sends requests to the design API under the environment's base URL. Each query builds a URL, sets
 * the response type and passes them to sendRequest. sendRequest enqueues the call asynchronously,
 * with the label, callback and type packed into a ServiceBundle.
 */
package app.core;

import android.content.Context;

import java.lang.reflect.Type;
import java.util.List;

public final class DesignApiClient extends BaseApi {

    public DesignApiClient(Context context) {
        super(context);
    }

    public void sendRequest(HttpRequest httpRequest, Type type, ApiCallback3 apiCallback3, String str) {
        // Both the client and the base URL come from the inherited env and are cast here, so env
        // must hold an HttpClient and a String.
        HttpClient httpClient = (HttpClient) this.env.client;
        // The bundle receives the response later; the label travels with it next to the callback
        // and type.
        HttpUtils.newCall(httpClient, httpClient, httpRequest, false).enqueue(new ServiceBundle(this, str, apiCallback3, type));
    }

    public void queryDesignFonts(PsdEditorPresenter psdEditorPresenter) {
        String baseUrl = (String) this.env.baseUrl;
        HttpRequest request = HttpUtils.buildRequest(HttpUtils.concat(new StringBuilder(), baseUrl, "/api/v1/design/fonts"));
        // Stands for List<FontInfo> at runtime, because a generic list type cannot be written as a
        // class literal.
        ParameterizedTypeImpl type = new ParameterizedTypeImpl(List.class, new Type[]{FontInfo.class});
        sendRequest(request, type, psdEditorPresenter, "queryDesignFonts");
    }

    public void queryVipStatus(VipStatusCallback callback) {
        String baseUrl = (String) this.env.baseUrl;
        String urlString = HttpUtils.concat(new StringBuilder(), baseUrl, "/api/v1/design/vip/me");
        // Uses an explicit GET request, and the response is parsed as a single MembershipInfo object.
        RequestBuilder2 requestBuilder = new RequestBuilder2();
        requestBuilder.url(urlString);
        requestBuilder.get();
        HttpRequest request = requestBuilder.build();
        Type type = MembershipInfo.class;
        sendRequest(request, type, callback, "queryDesignVipStatus");
    }
}
