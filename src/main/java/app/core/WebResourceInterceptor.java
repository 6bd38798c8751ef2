package app.core;

import android.net.Uri;
import android.webkit.WebResourceResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Routes a request URI to the InterceptRule handlers in list order and returns the first non-null
 * response, or null if none answers.
 */
public final class WebResourceInterceptor {
    public final List handlers;

    public WebResourceInterceptor(ArrayList arrayList) {
        this.handlers = arrayList;
    }

    public final WebResourceResponse interceptRequest(Uri uri) {
        Iterator it = this.handlers.iterator();
        while (it.hasNext()) {
            InterceptRule rule = (InterceptRule) it.next();
            // A plain http URI is rejected for this rule unless the rule allows plain http.
            boolean z = uri.getScheme().equals("http") && !rule.allowPlainHttp;
            androidx.webkit.WebViewAssetLoader.PathHandler handler = null;
            // A rule matches only when the scheme is http or https, the authority equals the
            // rule's authority, and the path starts with its prefix.
            if (!z && (uri.getScheme().equals("http") || uri.getScheme().equals("https")) && uri.getAuthority().equals(rule.authority) && uri.getPath().startsWith(rule.pathPrefix)) {
                handler = rule.handler;
            }
            if (handler == null) {
                continue;
            }
            // replaceFirst treats the prefix as a regular expression. For example, the path
            // "/assets/a.png" with the prefix "/assets/" becomes "a.png".
            WebResourceResponse handleRequest = handler.handle(uri.getPath().replaceFirst(rule.pathPrefix, ""));
            // A null response from a matching handler falls through to the next rule.
            if (handleRequest != null) {
                return handleRequest;
            }
        }
        return null;
    }
}
