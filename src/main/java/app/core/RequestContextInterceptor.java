package app.core;

import android.content.Context;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tells the server the app's current language (the context's locale) in Accept-Language,
 * unless the request names its own.
 */
public final class RequestContextInterceptor implements Interceptor {
    public final Context context;

    public RequestContextInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("Accept-Language") != null) {
            return chain.proceed(request);
        }
        Locale locale = context.getResources().getConfiguration().locale;
        return chain.proceed(request.newBuilder().header("Accept-Language", locale.toLanguageTag()).build());
    }
}
