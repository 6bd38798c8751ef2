package app.core;

import android.webkit.ServiceWorkerClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/**
 * Lets the framework's service worker controller ask the app's interceptor for each request.
 */
public final class ClientAdapter extends ServiceWorkerClient {
    public final androidx.webkit.ServiceWorkerClientCompat client;

    public ClientAdapter(androidx.webkit.ServiceWorkerClientCompat client) {
        this.client = client;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        return client.shouldInterceptRequest(request);
    }
}
