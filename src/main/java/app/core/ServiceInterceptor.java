package app.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs the API's requests in: a request without an Authorization header gets the signed-in
 * user's access token as a bearer token (the one TokenManager last gave the bundle, else the
 * stored one). When the server answers such a request with 401, the token is no longer accepted,
 * and the app is told by the ACTION_TOKEN_EXPIRED broadcast.
 */
public final class ServiceInterceptor implements Interceptor {
    public final ServiceBundle bundle;

    public ServiceInterceptor(ServiceBundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("Authorization") != null) {
            return chain.proceed(request);
        }
        String token;
        synchronized (bundle) {
            token = (String) bundle.quaternary;
        }
        if (TextUtils.isEmpty(token)) {
            token = TokenManager.getInstance((Context) bundle.primary).getAccessToken();
        }
        if (TextUtils.isEmpty(token)) {
            return chain.proceed(request);
        }
        Response response = chain.proceed(request.newBuilder().header("Authorization", "Bearer " + token).build());
        if (response.code() == 401) {
            LocalBroadcastHub.getInstance((Context) bundle.primary).sendBroadcast(new Intent("com.meldero.maiyou.ACTION_TOKEN_EXPIRED"));
        }
        return response;
    }
}
