/*
 * Sends security event reports to the server's security log endpoint.
 */
package app.core;

import android.content.Context;

public final class SecurityLogUploader extends BaseApi {
    /**
     * Serializes the report with the shared Gson and POSTs it as JSON to the base URL plus
     * /api/v1/security/logs. The call is enqueued to run asynchronously, and its outcome reaches
     * callbackDispatcher through a MultiTask of kind 22.
     */
    public final void uploadSecurityLogs(SecurityEventReport securityEventReport, CallbackDispatcher callbackDispatcher) {
        String json = this.gson.toJson(securityEventReport);
        StringBuilder sb = new StringBuilder();
        ServiceBundle appEnvironment = this.env;
        HttpUtils.newCall((HttpClient) appEnvironment.httpClient, (HttpClient) appEnvironment.httpClient, HttpUtils.postRequest(HttpUtils.buildUrl(sb, (String) appEnvironment.baseUrl, "/api/v1/security/logs"), RequestBodies.create(json, BaseApi.JSON_MEDIA_TYPE)), false).enqueue(new MultiTask(this, 22, callbackDispatcher));
    }

    public SecurityLogUploader(Context context) {
        super(context);
    }
}
