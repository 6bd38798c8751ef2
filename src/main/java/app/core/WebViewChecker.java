package app.core;

import android.webkit.WebView;

/**
 * Whether a WebView shows a page: one whose content has height.
 */
public final class WebViewChecker {
    public static final WebViewChecker INSTANCE = new WebViewChecker();

    public final boolean isWebViewVisible(WebView webView) {
        return webView.getContentHeight() > 0;
    }
}
