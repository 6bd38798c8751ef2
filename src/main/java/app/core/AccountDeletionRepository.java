package app.core;

import android.content.Context;

import com.google.gson.JsonObject;

/**
 * The account deletion API of the deletion screen: the account's deletion status, and revoking a
 * pending request (also done automatically after a login).
 */
public final class AccountDeletionRepository extends BaseApi {

    public AccountDeletionRepository(Context context) {
        super(context);
    }

    /** The deletion status, a DeletionRequest (pending, request id, planned time, days left). */
    public final void loadDeletionStatus(ApiCallback3 callback) {
        HttpRequest request = HttpUtils.buildGetRequest(
                HttpUtils.concat(new StringBuilder(), (String) env.baseUrl, "/api/v1/auth/deletion-status"));
        HttpClient client = (HttpClient) env.client;
        HttpUtils.newCall(client, client, request, false)
                .enqueue(new ResponseCallback(this, callback, DeletionRequest.class, "getDeletionStatus", 0));
    }

    /** Revokes the pending deletion request; answers with no data. */
    public final void cancelDeletion(String requestId, ApiCallback3 callback) {
        JsonObject body = new JsonObject();
        body.addProperty("requestId", requestId);
        HttpRequest request = HttpUtils.buildPostRequest(
                HttpUtils.concat(new StringBuilder(), (String) env.baseUrl, "/api/v1/auth/cancel-deletion"),
                RequestBodies.create(gson.toJson(body), MediaTypes.JSON));
        HttpClient client = (HttpClient) env.client;
        HttpUtils.newCall(client, client, request, false)
                .enqueue(new ResponseCallback(this, callback, null, "cancelDeletionRequest", 1));
    }

    /** A login found a pending deletion request: it is revoked. */
    public final void handlePendingDeletion(String requestId, ApiCallback3 callback) {
        cancelDeletion(requestId, callback);
    }
}
