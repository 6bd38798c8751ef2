package app.core;

import android.content.Context;

/**
 * The policy API: whether the user must agree to a policy's current version (answered with the
 * policy's ContactEntry), and recording a consent (PolicyConsentManager.uploadConsent).
 */
public final class ConsentApi extends BaseApi {
    /** The HTTP environment (base URL and client) the consent calls use. */
    public final ServiceBundle serviceBundle;

    public ConsentApi(Context context) {
        super(context);
        this.serviceBundle = this.env;
    }

    /** Checks the policy type against the version agreed to here (null when none was). */
    public final void checkProtocolStatus(String policyType, String version, ApiCallback3 callback) {
        UrlRequestBuilder url = new UrlRequestBuilder()
                .parse(null, (String) serviceBundle.baseUrl + "/api/v1/policy/check")
                .addQueryParameter("policyType", policyType);
        if (version != null) {
            url.addQueryParameter("version", version);
        }
        HttpRequest request = HttpUtils.buildGetRequest(url.build().url());
        HttpClient client = (HttpClient) serviceBundle.client;
        HttpUtils.newCall(client, client, request, false)
                .enqueue(new ResponseCallback(this, callback, ContactEntry.class, "checkProtocolStatus", 0));
    }
}
