package app.core;

import androidx.webkit.WebViewAssetLoader;

/**
 * Sends requests for one authority and path prefix to a handler; plain http only if allowed.
 */
public final class InterceptRule {
    public final boolean allowPlainHttp;
    public final String authority;
    public final String pathPrefix;
    public final WebViewAssetLoader.PathHandler handler;

    public InterceptRule(String authority, String pathPrefix, boolean allowPlainHttp, WebViewAssetLoader.PathHandler handler) {
        this.authority = authority;
        this.pathPrefix = pathPrefix;
        this.allowPlainHttp = allowPlainHttp;
        this.handler = handler;
    }
}
