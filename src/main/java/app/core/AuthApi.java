package app.core;

import android.content.Context;

import com.google.gson.JsonObject;

/**
 * The account API: sending the login code by SMS (the SMS login itself is built by the login
 * screen), reading the account's phone number and logging out. Results reach the callback through
 * ApiCallback2 with the call's kind.
 */
public final class AuthApi extends BaseApi {
    /** The HTTP environment (base URL and client), as the login screen reads it. */
    public final ServiceBundle environment;

    public AuthApi(Context context) {
        super(context);
        this.environment = this.env;
    }

    /** Loads the IM group's members for the work bench's member benefit tile. */
    public final void loadMembers(String groupId, com.tencent.imsdk.v2.V2TIMValueCallback callback) {
        com.tencent.imsdk.v2.V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, 0, callback);
    }

    /** Asks the server to send a login code to the phone number (ApiCallback2 kind 0). */
    public final void sendCode(String phone, String countryCode, ApiCallback3 callback) {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("countryCode", countryCode);
        HttpRequest request = HttpUtils.buildPostRequest(
                HttpUtils.concat(new StringBuilder(), (String) environment.baseUrl, "/api/v1/auth/send-sms-code"),
                RequestBodies.create(gson.toJson(body), MediaTypes.JSON));
        HttpClient client = (HttpClient) environment.client;
        HttpUtils.newCall(client, client, request, false).enqueue(new ApiCallback2(this, callback, 0));
    }

    public final void requestSmsCode(String phone, String countryCode, ApiCallback3 callback) {
        sendCode(phone, countryCode, callback);
    }

    /** Ends the server session of the given access token (ApiCallback2 kind 3, no data). */
    public final void logout(String token, ApiCallback3 callback) {
        HttpRequest request = HttpUtils.buildPostRequest(
                HttpUtils.concat(new StringBuilder(), (String) environment.baseUrl, "/api/v1/auth/logout"),
                RequestBodies.create("{}", MediaTypes.JSON));
        request.headers.put("Authorization", "Bearer " + token);
        HttpClient client = (HttpClient) environment.client;
        HttpUtils.newCall(client, client, request, false).enqueue(new ApiCallback2(this, callback, 3));
    }

    /** The signed-in user's phone number, masked for display (ApiCallback2 kind 4: ApiPhoneInfo). */
    public final void fetchUserInfo(ApiCallback3 callback) {
        HttpRequest request = HttpUtils.buildGetRequest(
                HttpUtils.concat(new StringBuilder(), (String) environment.baseUrl, "/api/v1/auth/phone"));
        HttpClient client = (HttpClient) environment.client;
        HttpUtils.newCall(client, client, request, false).enqueue(new ApiCallback2(this, callback, 4));
    }
}
